/*
 * Holds one filter design tool entry with an id, a title, a multi-line description and a web
 * address, and builds the fixed catalogue of three entries shown by the list screen.
 */
package com.norritec.act_resource.act_filter_sw;

import java.util.ArrayList;
import java.util.List;

public class FilterTool {
    final String appTag = "EECAL";
    int id;
    String title;
    String description;
    String url;

    public FilterTool(int id, String title, String desc, String url) {
        this.id = id;
        this.title = title;
        this.description = desc;
        this.url = url;
    }

    /**
     * Each call builds a new list; ids 0 to 2 equal the list positions, and descriptions use CRLF
     * breaks, one bullet-style line each.
     */
    public static List<FilterTool> createAll() {
        List<FilterTool> velist = new ArrayList<>();
        velist.add(new FilterTool(0, "Analog filter wizard (Analog)", "* LPF, BPF, HPF\r\n* Chebyshev, butterorth, bessel\r\n", "https://tools.analog.com/en/filterwizard/"));
        velist.add(new FilterTool(1, "Filter design tool (TI)", "* LPF, BPF, HPF, band stop, all pass\r\n* Chebyshev, butterorth, bessel, linear phase, transitional gaussian\r\n", "https://webench.ti.com/filter-design-tool/"));
        velist.add(new FilterTool(2, "FilterLAB (Microchip)", "* Chebyshev, butterorth, bessel\r\n", "https://www.microchip.com/en-us/development-tool/FilterLabDesignSoftware"));
        return velist;
    }
}
