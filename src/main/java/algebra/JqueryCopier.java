/*
 * Copies a fixed set of report assets from the app's "html_report" asset folder into a destination
 * folder. A copy happens when the marker file pf_eg1.htm is missing or when the version stored in
 * the "pref" shared preferences differs from the version constant. After copying, the constant is
 * stored, so later calls skip the copy until the constant changes.
 */
package algebra;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.util.FileHelper;
import app.util.ShareUtil;

import java.io.Serializable;

/*
copy jquery library to share folder
 */
public class JqueryCopier implements Serializable {

    final  String tag="EECAL";
    /**
     * Raising this makes the next call copy again even when the files already exist.
     */
    final int version =3;
    final String prefKey = "PF_JQUERY_VER_FOR_COPY";

    public void copy_jquery_to_share_if_necessary(Context ctx, String dst_folder)
    {
        String[] copyfile={ "formula.css",
                            "formula_math.css",
                            "jqmath-0.4.0.css",
                            "jqmath-0.4.0.js",
                            "jqmath-etc-0.4.0.min.js",
                            "jquery-3.4.1.min.js",
                            "jscurry-0.3.0.js",
                            "jscurry-0.3.0.min.js",
                            "pf_eg1.htm",
                            "img_notebook_paper.png"
        };
        int i;

        // A missing marker file forces a copy whatever version is stored.
        if (FileHelper.fileExists(dst_folder+ "/pf_eg1.htm")==false)
        {
            Log.d(tag,"copy_jquery_to_share_if_necessary: pf_eg1=not exist");
        }
        else
        {
            if (get_version(ctx)==version)
            {
                Log.d(tag,"copy_jquery_to_share_if_necessary: not copy");
                return;
            }
            Log.d(tag,"copy_jquery_to_share_if_necessary:  copy");
        }


        // Each listed asset is copied to a file of the same name in dst_folder.
        for (i=0;i<copyfile.length;i++)
        {
            ShareUtil.copyAsset(ctx,"html_report/" + copyfile[i],dst_folder + "/"+copyfile[i] );
        }

        // Stored only after the loop, so an exception thrown by a copy leaves the old version and
        // the next call tries again.
        set_version(ctx,version);
    }

    public int get_version(Context ctx)
    {
        final SharedPreferences prefs = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored yet.
        return prefs.getInt(prefKey,0);
    }

    public void set_version(Context ctx,int version)
    {
        // commit writes synchronously; its boolean result is not checked.
        ctx.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt(prefKey, version).commit();
    }

}
