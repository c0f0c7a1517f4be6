/*
 * Builds a fixed table of operating-system releases, each with a name, a codename,
 * processor-support text and minimum-memory text. getAll fills a new list through addVersion in
 * the order the calls appear, and that order is the order rows appear in the adapter. The later
 * entries put a multi-line hardware list in the processor field and use empty strings where no
 * value is given.
 */
package app.valvador;

import java.util.ArrayList;

public class MacOsVersion {
    String name;
    String codename;
    String processorSupport;
    String ram;

    public MacOsVersion(String name, String codename, String processorSupport, String ram) {
        this.name = name;
        this.codename = codename;
        this.processorSupport = processorSupport;
        this.ram = ram;
    }

    /**
     * Wraps the four strings in a new object and appends it to the list the caller passes in.
     */
    private static void addVersion(ArrayList<MacOsVersion> data, String name, String codename, String processor_support, String ram) {
        MacOsVersion d = new MacOsVersion(name, codename, processor_support, ram);
        data.add(d);
    }

    /**
     * A fresh list is built on every call, so a caller that changes its copy does not affect lists
     * returned to other callers.
     */
    public static ArrayList<MacOsVersion> getAll() {
        ArrayList<MacOsVersion> data = new ArrayList<>();
        addVersion(data, "Mac OS X 10.0", "Cheetah", "32-bit PowerPC", "128MB");
        addVersion(data, "Mac OS X 10.1", "Puma", "32-bit PowerPC", "128MB");
        addVersion(data, "Mac OS X 10.2", "Jaguar", "32/64-bit PowerPC", "128MB");
        addVersion(data, "Mac OS X 10.3", "Panther", "32/64-bit PowerPC", "256MB");
        addVersion(data, "Mac OS X 10.4", "Tiger", "32/64-bit PowerPC and Intel", "512MB");
        addVersion(data, "Mac OS X 10.5", "Leopard", "32/64-bit PowerPC and Intel", "1GB");
        addVersion(data, "Mac OS X 10.6", "Snow Leopard", "32/64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.7", "Lion", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.8", "Mountain Lion", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.9", "Mavericks", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.10", "Yosemite", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.11", "El Capitan", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.12", "Sierra", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.13", "High Sierra", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.14", "Mojave", "64-bit Intel", "2GB");
        addVersion(data, "Mac OS X 10.15", "Catalina", "64-bit Intel", "4GB");
        addVersion(data, "Mac OS X 11", "Big Sur", "64-bit Intel and ARM", "4GB");
        addVersion(data, "Mac OS X 12", "Monterey", "64-bit Intel and ARM", "4GB");
        // The processor text here begins with a carriage-return plus newline pair and then uses
        // plain newlines, so the text view shows it on several lines. The empty memory string
        // makes the adapter's second line end in " ,".
        addVersion(data, "Mac OS X 13", "Ventura", "Support hardware\r\n" +
                "iMac 2017 and later\n" +
                "Mac Pro 2019 and later\n" +
                "iMac Pro 2017\n" +
                "Mac Studio 2022\n" +
                "MacBook Air 2018 and later\n" +
                "Mac mini 2018 and later\n" +
                "MacBook Pro 2017 and later\n" +
                "MacBook 2017", "");
        addVersion(data, "Mac OS X 14", "Sonoma", "iMac (2019 or later)\n" +
                "iMac Pro (2017)\n" +
                "MacBook Air (2018 or later)\n" +
                "MacBook Pro (2018 or later)\n" +
                "Mac Mini (2018 or later)\n" +
                "Mac Pro (2019 or later)\n" +
                "Mac Studio (all models)", "");
        // Both fields are empty, so the adapter shows " ," as this row's second line.
        addVersion(data, "Mac OS X 15", "Sequoia", "", "");


        return (data);
    }

}
