/*
 * Writes a list of polynomial roots and the polynomial itself to a file, either as plain text or
 * as an XHTML page. export picks the writer from type and passes on its return code. Both writers
 * write UTF-8 text, format each root to 4 places with ComplexFormat and show the polynomial as an
 * equation equal to zero. They return 0 on success, or log any exception and return -1. Section
 * headings come from the app's string resources, so they follow the device language.
 */
package app.roots;

import android.content.Context;
import android.util.Log;

import com.norritec.eecalculatorpro.R;

import algebra2.Polynomial;
import org.apache.commons.math3.complex.Complex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RootExporter
{

    public static int export(Context ctx, String filepath, int type, ArrayList<Complex> roots, Polynomial py)
    {
        int ret = 0;

        // Only 0 selects plain text; every other value, including negatives, yields HTML.
        switch (type)
        {
            case 0:  // plain text writer
                ret = writeText(ctx, filepath, roots, py);
                break;
            default:  // HTML writer
                ret = writeHtml(ctx, filepath, roots, py);
                break;
        }
        return ret;
    }

    public static int writeHtml(Context ctx, String filepath, ArrayList<Complex> roots, Polynomial py)
    {
        int ret = 0;
        try
        {
            File file = new File(filepath);
            // createNewFile leaves an existing file in place, and FileOutputStream then truncates
            // it, so an old export is overwritten rather than appended to.
            file.createNewFile();
            FileOutputStream output_stream = new FileOutputStream(file);
            try
            {
            // The UTF-8 encoding matches the charset declared in the page's meta tag.
            Writer writer = new OutputStreamWriter(output_stream, "UTF-8");

            SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time_stamp = date_format.format(System.currentTimeMillis());           // get date and time now.


            StringBuilder sb = new StringBuilder();
            // One paragraph per root in list order; an empty list leaves the roots section with
            // only its heading.
            for(int i=0;i<roots.size();i++)
            {
                String root_string=algebra2.ComplexFormat.formatComplex(roots.get(i),4);
                sb.append("<p>"+root_string + "</p>\r\n");
            }
            String Content3 = sb.toString();
            String Content4 = py.getHtml("x") + " = 0\r\n";

            // Template with four brace placeholders, filled in below; the stylesheet is referenced
            // relative to the exported file's folder.
            String html_string="<?xml version=\"1.0\"?>\n"+
            "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n"+
            " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"+
            "\n"+
            "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"+
            "\n"+
            "<head>  \n"+
            "  <title>Demo</title>\n"+
            "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/> \n"+
            "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\t\n"+
            "\t<link rel = \"stylesheet\" type = \"text/css\" href = \"my.css\"/>\t\n"+
            "</head>\n"+
            "\n"+
            "<body>\n"+
            "\n"+
            "<h4>{root_name}</h4>\n"+
            "{root_content}\n"+
            "\n"+
            "<h4>{polynomial_name}</h4>\n"+
            "{poly_content}\n"+
            "\n"+
            "<br/><br/>\n"+
            "</body></html>\n"+
            "  \n"+
            "  ";
            html_string=html_string.replace("{root_name}",ctx.getString(R.string.roots));
            html_string=html_string.replace("{root_content}",Content3);

            html_string=html_string.replace("{polynomial_name}",ctx.getString(R.string.polynomial));
            html_string=html_string.replace("{poly_content}",Content4);

            writer.append(html_string);
            // Closing the writer flushes its buffered characters to the stream; the finally block
            // still closes the stream if building or writing throws first.
            writer.close();
            } finally
            {
                output_stream.close();
            }
        } catch (Exception e)
        {
            // Any failure, such as an unwritable path or a null argument, ends here and becomes -1
            // for export's caller.
            Log.e("EECAL", "WriteCSV: " + e.getMessage());
            ret = -1;
        }

        return ret;
    }

    public static int writeText(Context ctx, String filepath, ArrayList<Complex> roots, Polynomial py)
    {
        int ret = 0;
        try
        {
            File file = new File(filepath);
            file.createNewFile();
            FileOutputStream output_stream = new FileOutputStream(file);
            try
            {
            Writer writer = new OutputStreamWriter(output_stream, "UTF-8");

            SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time_stamp = date_format.format(System.currentTimeMillis());           // get date and time now.
            // Output layout: heading line, one root per line, blank line, second heading, then the
            // equation, each line ending in CRLF.
            writer.append(ctx.getString(R.string.roots) + "\r\n");
            for(int i=0;i<roots.size();i++)
            {
                writer.append(algebra2.ComplexFormat.formatComplex(roots.get(i),4) + "\r\n");
            }
            writer.append("\r\n");

            writer.append(ctx.getString(R.string.polynomial) + "\r\n");
            // get_string gives the plain-text form, where the HTML writer uses getHtml.
            writer.append(py.get_string("x") + " = 0\r\n");

            writer.close();
            } finally
            {
                output_stream.close();
            }
        } catch (Exception e)
        {
            Log.e("EECAL", "WriteCSV: " + e.getMessage());
            ret = -1;
        }

        return ret;
    }

}
