/*
 * Pairs a name with a link, and getCategory maps an index to a SoftwareCategory whose items are
 * built fresh on each call.
 */
package app.melvinex;

import java.util.ArrayList;

public class SoftwareItem {
    public String name;
    public String url;

    public SoftwareItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Indices 0 to 11 each yield a titled category; any other index returns an empty one with an
     * empty title and no items. Only indices 5, 6, 7, 8 and 9 get setPro; updated is never set
     * here, so it keeps its default false.
     */
    public static SoftwareCategory getCategory(int index)
    {
        SoftwareCategory sc = new SoftwareCategory();
        ArrayList<SoftwareItem> si = new ArrayList<>();
        // Each call makes its own si list, so categories never share an item list even when their
        // contents match.
        if (index == 0) {
            si.add(new SoftwareItem("LibreOffice", "https://www.libreoffice.org/discover/libreoffice/"));
            si.add(new SoftwareItem("OpenOffice", "https://www.openoffice.org/"));
            sc = new SoftwareCategory("Microsoft office", si);
        } else if (index == 1) {
            si.add(new SoftwareItem("Gimp", "https://www.gimp.org/"));
            si.add(new SoftwareItem("Krita", "https://krita.org/en/"));
            sc = new SoftwareCategory("Photoshop", si);
        } else if (index == 2) {
            si.add(new SoftwareItem("Inkscape", "https://inkscape.org/"));
            sc = new SoftwareCategory("Adobe illustrator", si);
        } else if (index == 5 || index == 6 || index == 7 || index == 4) {
            //pcb tools
            si.add(new SoftwareItem("KiCAD", "https://www.kicad.org/"));
            si.add(new SoftwareItem("EasyEDA", "https://easyeda.com/"));
            // Indices 4 to 7 get the same two items and differ only in title; 4 alone is left
            // without setPro.
            if (index == 5) {
                sc = new SoftwareCategory("PADS professional", si);
                sc.setPro();
            }
            if (index == 6) {
                sc = new SoftwareCategory("Altium Designer", si);
                sc.setPro();
            }
            if (index == 7) {
                sc = new SoftwareCategory("Orcad", si);
                sc.setPro();
            }
            if (index == 4) {
                sc = new SoftwareCategory("Eagle", si);
            }
        } else if (index == 8) {
            si.add(new SoftwareItem("GNU Octave", "https://www.gnu.org/software/octave/"));
            sc = new SoftwareCategory("Matlab", si);
            sc.setPro();
        } else if (index == 9) {
            si.add(new SoftwareItem("LTspice", "https://www.analog.com/en/design-center/design-tools-and-calculators/ltspice-simulator.html"));
            si.add(new SoftwareItem("NGspice", "http://ngspice.sourceforge.net/"));
            sc = new SoftwareCategory("Orcad PSPICE", si);
            sc.setPro();
        } else if (index == 10 || index == 11 ) {
            // Indices 10 and 11 share one item and differ only in title; neither is marked pro.
            si.add(new SoftwareItem("Platform.io", "https://platformio.org/platformio-ide"));
            if (index == 10) sc = new SoftwareCategory("uVision", si);
            if (index == 11) sc = new SoftwareCategory("IAR", si);

        } else if (index ==3)
        {
            // Index 3 is tested last but still lies within 0 to 11, so loadAll covers it.
            si.add(new SoftwareItem("LibreCAD", "https://librecad.org/"));
            si.add(new SoftwareItem("QCAD", "https://www.qcad.org/en/"));
            si.add(new SoftwareItem("FreeCAD", "https://www.freecadweb.org/"));
            sc = new SoftwareCategory("Autocad", si);
        }
        return sc;
    }
}
