/*
 * Builds the fixed entries for four reference screens: development boards, parts distributors,
 * programming languages and repair manuals. Each getter makes a new ArrayList on every call and
 * fills it with DetailData entries. Each entry comes from the two-argument constructor and is
 * refined by chained setters for an icon resource, a page path, a web link or a "new" mark. The
 * order of the add calls is the order of the returned list. The repair manual list is not built
 * here but taken from RepairManuals, so all four lists are reached through this one class.
 */
package app.catalog.data;

import android.content.Context;

import com.norritec.act_detail.DetailData;
import com.norritec.eecalculatorpro.R;

import java.util.ArrayList;
import java.util.List;

/* Reference lists of development boards, distributors, languages and repair manuals with their pages and links */
public class ReferenceLists {

    /**
     * Returns one entry per board, each with an empty second constructor argument, an icon
     * resource, a relative page path under resource/dev_board/ and a web link. A new list is made
     * per call, so a caller may sort or remove entries without changing what the next caller gets.
     * Icons are shared: icon_dev_uno is reused by four entries, and icon_dev_mega and
     * icon_dev_rpi4b by two each.
     */
    static public List<DetailData> getDevBoards(Context c) {
        List<DetailData> mylist = new ArrayList<DetailData>();

        mylist.add(new DetailData("Arduino Uno R3", "")
                .setIconRes(R.drawable.icon_dev_uno)
                .setHtml("resource/dev_board/arduino_uno/arduino_uno_board.html")
                .setWebUrl("https://store.arduino.cc/products/arduino-uno-rev3"));

        // Of all entries in this class, only this one and the next call markAsNew, so only these
        // two carry that mark.
        mylist.add(new DetailData("Arduino Uno R4 Minima", "")
                .setIconRes(R.drawable.icon_dev_uno)
                .setHtml("resource/dev_board/arduino_uno_r4_minima/arduino_uno_board_r4.html")
                .setWebUrl("https://docs.arduino.cc/hardware/uno-r4-minima")
                .markAsNew());
        mylist.add(new DetailData("Arduino Uno R4 Wifi", "")
                .setIconRes(R.drawable.icon_dev_uno)
                .setHtml("resource/dev_board/arduino_uno_r4_wifi/arduino_uno_board_r4_wifi.html")
                .setWebUrl("https://docs.arduino.cc/hardware/uno-r4-wifi")
                .markAsNew());

        mylist.add(new DetailData("Arduino Mega", "")
                .setIconRes(R.drawable.icon_dev_mega)
                .setHtml("resource/dev_board/arduino_mega/arduino_mega.html")
                .setWebUrl("https://store.arduino.cc/products/arduino-mega-2560-rev3"));
        mylist.add(new DetailData("Arduino micro", "")
                .setIconRes(R.drawable.icon_dev_uno)
                .setHtml("resource/dev_board/arduino_micro/arduino_micro.html")
                .setWebUrl("https://store-usa.arduino.cc/products/arduino-micro?selectedStore=us"));
        mylist.add(new DetailData("Arduino nano", "")
                .setIconRes(R.drawable.icon_dev_mega)
                .setHtml("resource/dev_board/arduino_nano/arduino_nano.html")
                .setWebUrl("https://store-usa.arduino.cc/products/arduino-nano?selectedStore=us"));

        mylist.add(new DetailData("NodeMCU", "")
                .setIconRes(R.drawable.icon_dev_nodemcu)
                .setHtml("resource/dev_board/nodemcu/help_board.html")
                .setWebUrl("https://en.wikipedia.org/wiki/NodeMCU"));
        mylist.add(new DetailData("ESP32", "")
                .setIconRes(R.drawable.icon_dev_esp32)
                .setHtml("resource/dev_board/esp32/help_esp32_board.html")
                .setWebUrl("https://en.wikipedia.org/wiki/ESP32"));

        mylist.add(new DetailData("STM32103C8T6 blue pill", "")
                .setIconRes(R.drawable.icon_dev_stm32)
                .setHtml("resource/dev_board/stm32/help_stm32_board.html")
                .setWebUrl("https://stm32duinoforum.com/forum/wiki_subdomain/index_title_Blue_Pill.html"));

        // The next three entries keep their pages in one rpi folder, told apart only by file name,
        // so a new page for this folder needs a file name not already used by these entries.
        mylist.add(new DetailData("Raspberry Pi 5", "")
                .setIconRes(R.drawable.icon_dev_rpi4b)
                .setHtml("resource/dev_board/rpi/help_rpi_board5.html")
                .setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-5/"));
        mylist.add(new DetailData("Raspberry Pi 4", "")
                .setIconRes(R.drawable.icon_dev_rpi4b)
                .setHtml("resource/dev_board/rpi/help_rpi_board.html")
                .setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-4-model-b/"));
        mylist.add(new DetailData("Raspberry Pi Zero W", "")
                .setIconRes(R.drawable.icon_dev_pi_zero)
                .setHtml("resource/dev_board/rpi/help_rpi_zero_w.html")
                .setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-zero-w/"));

        // These two entries have their own icons and pages but pass the same web link, so opening
        // the link from either reaches one page.
        mylist.add(new DetailData("Raspberry Pi Pico", "")
                .setIconRes(R.drawable.icon_dev_pico)
                .setHtml("resource/dev_board/pico/help_pico_board.html")
                .setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-pico/"));
        mylist.add(new DetailData("Raspberry Pi Pico W", "")
                .setIconRes(R.drawable.icon_dev_pico_w)
                .setHtml("resource/dev_board/pico_w/help_pico_w_board.html")
                .setWebUrl("https://www.raspberrypi.com/products/raspberry-pi-pico/"));

        return mylist;
    }

    /**
     * Returns one entry per distributor with only a title, a free-text summary of founding year
     * and headcount as the second argument, and a web link. No icon, page path or new mark is set
     * on any of them. A new list is built per call, as with the other getters.
     */
    public static List<DetailData> getDistributors(Context c) {
        List<DetailData> mylist = new ArrayList<DetailData>();

        mylist.add(new DetailData("Arrow Electronics, Inc", "Founded: 1935  Employees: 20,000+")
                .setWebUrl("https://www.arrow.com/"));

        mylist.add(new DetailData("WPG", "Founded: 2005 Employees: 5,000+")
                .setWebUrl("https://www.wpgholdings.com/main/index/en"));

        mylist.add(new DetailData("Avnet", "Founded: 1921  Employees: 14,000+")
                .setWebUrl("https://www.avnet.com/wps/portal/us/?locale=en"));

        mylist.add(new DetailData("Future Electronics", "Founded: 1968 Employees: 6,000+")
                .setWebUrl("https://www.futureelectronics.com/"));
        mylist.add(new DetailData("Digi-Key", "Founded: 1972 Employees: 5,000+")
                .setWebUrl("https://www.digikey.com/"));
        mylist.add(new DetailData("TTI, Inc", "Founded: 1971 Employees: 7,000+")
                .setWebUrl("www.tti.com"));
        mylist.add(new DetailData("Smith & Associates", "Founded: 1984 Employees: 700+")
                .setWebUrl("smithweb.com"));
        mylist.add(new DetailData("RS Group plc", "Founded: 1928 Employees: 6,600+")
                .setWebUrl("www.rsgroup.com"));

        mylist.add(new DetailData("Mouser Electronics", "Founded: 1964 Employees: 3,000+")
                .setWebUrl("www.mouser.com"));
        mylist.add(new DetailData("Fusion Worldwide", "Founded: 2001 Employees: 400+")
                .setWebUrl("https://www.fusionww.com/"));
        mylist.add(new DetailData("Rutronik Electronics", "Founded: 1973 Employees: 1,800+")
                .setWebUrl("https://www.rutronik.com/"));
        // From here some summaries hold only the founding year; the second argument is not parsed
        // by this class, so any wording is accepted and passed through as given.
        mylist.add(new DetailData("Farnell, trading as Newark in North America", "Founded: 1934")
                .setWebUrl("https://www.farnell.com/"));
        mylist.add(new DetailData("Heilind Electronics", "Founded: 1974")
                .setWebUrl("http://www.heilindmarketing.com/welcome/eng/"));
        mylist.add(new DetailData("NewPower Worldwide", "Founded: 2014 ")
                .setWebUrl("https://newpowerww.com/"));
        mylist.add(new DetailData("A2 Global Electronics + Solutions", "Founded: 1978 Employees: 500+")
                .setWebUrl("https://a2globalelectronics.com/"));

        return mylist;

    }

    /**
     * Returns one entry per language with a page path under langlist/, a root separate from the
     * board pages, and a web link, but no icon. The second argument joins two facts with \n, first
     * appearance then latest stable release, so a view that ignores line breaks would run them
     * together on one line.
     */
    static public List<DetailData> getLanguages(Context c) {
        List<DetailData> mylist = new ArrayList<DetailData>();

        mylist.add(new DetailData("Javascript", "First appeared : December 4, 1995\nStable release : ECMAScript 2021")
                .setHtml("langlist/javascript.html")
                .setWebUrl("https://www.ecma-international.org/publications-and-standards/standards/ecma-262/"));

        mylist.add(new DetailData("Python", "First appeared : 20 February 1991\nStable release : 3.11.3  / 5 April 2023")
                .setHtml("langlist/python.html")
                .setWebUrl("https://www.python.org/"));

        mylist.add(new DetailData("Go", "First appeared : November 10, 2009\nStable release : 1.20.4 / 2 May 2023")
                .setHtml("langlist/go.html")
                .setWebUrl("https://go.dev/"));

        mylist.add(new DetailData("Java", "First appeared : May 23, 1995\nStable release : Java SE 20 / 21 March 2023")
                .setHtml("langlist/java.html")
                .setWebUrl("https://www.oracle.com/java/"));

        mylist.add(new DetailData("Kotlin", "First appeared : July 22, 2011\nStable release : 1.8.10 / 2 February 2023")
                .setHtml("langlist/kotlin.html")
                .setWebUrl("https://kotlinlang.org/"));

        mylist.add(new DetailData("C#", "First appeared : 2000\nStable release : 11 / 8 November 2022")
                .setHtml("langlist/c_sharp.html")
                .setWebUrl("https://learn.microsoft.com/en-us/dotnet/csharp/"));

        mylist.add(new DetailData("Swift", "First appeared : June 2, 2014\nStable release : 5.8 / 30 March 2023")
                .setHtml("langlist/swift.html")
                .setWebUrl("https://www.swift.org/"));

        mylist.add(new DetailData("C", "First appeared : 1972\nStable release : C17 / June 2018")
                .setHtml("langlist/c.html")
                .setWebUrl("https://www.iso.org/standard/74528.html"));

        mylist.add(new DetailData("Typescript", "First appeared : 1 October 2012\nStable release : 5.0.4 / 7 April 2023")
                .setHtml("langlist/typescript.html")
                .setWebUrl("https://www.typescriptlang.org/"));

        mylist.add(new DetailData("Rust", "First appeared : May 15, 2015\nStable release : 1.69.0 / April 20, 2023")
                .setHtml("langlist/rust.html")
                .setWebUrl("https://www.rust-lang.org/"));

        mylist.add(new DetailData("PHP", "First appeared : 8 June 1995\nStable release : 8.2.6 / 9 May 2023")
                .setHtml("langlist/php.html")
                .setWebUrl("https://www.php.net/"));

        mylist.add(new DetailData("R", "First appeared : August 1993\nStable release : 4.3.0 / 21 April 2023")
                .setHtml("langlist/r.html")
                .setWebUrl("https://www.r-project.org/"));

        return mylist;
    }

    /**
     * Delegates to RepairManuals.getRepairManuals with the same Context, so callers get the manual
     * list through this class while the entries are kept in their own file.
     */
    static public List<DetailData> getRepairManuals(Context c) {
        return RepairManuals.getRepairManuals(c);
    }
}
