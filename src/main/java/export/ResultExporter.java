/*
 * Writes a polynomial equation and its roots to a file as either plain text or an XHTML page.
 * export picks the writer from the format code, and each writer opens a UTF-8 stream on the given
 * path, writes localized labels from string resources, the polynomial in x followed by " = 0", and
 * each root formatted to 4 digits. Any exception is logged under the EECAL tag and becomes the
 * return code -1; success returns 0.
 */
package export;

import android.content.Context;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import algebra2.ComplexFormat;
import algebra2.Polynomial;
import org.apache.commons.math3.complex.Complex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class ResultExporter {

    /**
     * Format 0 selects plain text; every other value, including negative ones, selects HTML.
     */
    public static int export(Context ctx, String filename, int out_format, Polynomial pol, Complex[] roots) {
        int result = -1;
        if (out_format == 0) {
            //text
            result = writeText(ctx, filename, pol, roots);
        } else {
            // html
            result = writeHtml(ctx, filename, pol, roots);

        }
        return result;
    }

    public static int writeHtml(Context ctx, String filename, Polynomial pol, Complex[] roots) {
        int result = 0;
        try {
            File file = new File(filename);
            // The boolean result of createNewFile is ignored; the FileOutputStream then truncates
            // any existing file, so exporting to a name already in use overwrites it, while a
            // missing parent directory throws and yields -1.
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter myOutWriter = new OutputStreamWriter(fos, "UTF-8")) {


            String str_polynomial = ctx.getString(R.string.polynomial);
            String str_pol_string = pol.getHtml("x") + " = 0\r\n";
            String str_roots = ctx.getString(R.string.roots);


            StringBuilder sb = new StringBuilder();

            // Each root becomes its own paragraph; an empty array leaves the roots section blank,
            // and a null array throws inside the try and yields -1.
            for (int i = 0; i < roots.length; i++) {
                sb.append("<p>" +  ComplexFormat.formatComplex(roots[i], 4) + "</p>\r\n" );
            }
            String str_roots_string = sb.toString();
            // Placeholders in braces are filled by plain string replacement below, with the
            // polynomial, labels and root paragraphs inserted as given.
            String template ="<?xml version=\"1.0\"?>\n" +
                    "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                    " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                    "\n" +
                    "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                    "\n" +
                    "<head>  \n" +
                    "  <title>Demo</title>\n" +
                    "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/> \n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\t\n" +
                    "\t<link rel = \"stylesheet\" type = \"text/css\" href = \"my.css\"/>\t\n" +
                    "</head>\n" +
                    "\n" +
                    "<body>\n" +
                    "\n" +
                    "<h4>{poly_name}</h4>\n" +
                    "<h4>{poly}</h4>\n" +
                    "\n" +
                    "<h4>{roots_name}</h4>\n" +
                    "{roots}\n" +
                    "\n" +
                    "<br/><br/>\n" +
                    "</body></html>\n" +
                    "  \n" +
                    "  ";

            // replace with actual string
            template = template.replace("{poly_name}", str_polynomial);
            template = template.replace("{poly}", str_pol_string);
            template = template.replace("{roots_name}", str_roots);
            template = template.replace("{roots}", str_roots_string);

            myOutWriter.append(template);

            myOutWriter.close();
            fos.close();
            }
        } catch (Exception e) {
            // Exceptions from file creation, the writers or the polynomial and root formatting all
            // land here, so callers see only -1 and the logged message.
            Log.e("EECAL", "WriteCSV: " + e.getMessage());
            result = -1;
        }

        return result;
    }

    /**
     * Lines end with CR LF; the output is the label, the equation, a blank line, the roots label,
     * one root per line and a trailing blank line.
     */
    public static int writeText(Context ctx, String filename, Polynomial pol, Complex[] roots) {
        int result = 0;
        try {
            File file = new File(filename);
            file.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter myOutWriter = new OutputStreamWriter(fos, "UTF-8")) {


            String str_poly = pol.get_string("x") + " = 0\r\n";

            myOutWriter.append(ctx.getString(R.string.polynomial) + "\r\n");
            myOutWriter.append(str_poly);
            myOutWriter.append("\r\n");
            myOutWriter.append(ctx.getString(R.string.roots) + "\r\n");

            for (int i = 0; i < roots.length; i++) {
                myOutWriter.append(ComplexFormat.formatComplex(roots[i], 4) + "\r\n");
            }

            myOutWriter.append("\r\n");
            myOutWriter.close();
            fos.close();
            }
        } catch (Exception e) {
            Log.e("EECAL", "WriteCSV: " + e.getMessage());
            result = -1;
        }

        return result;
    }


}
