/*
 * Builds fixed catalogs of chip suppliers, with one static factory per component category. Each
 * factory returns a fresh ArrayList of entries that pair a supplier name with free text and a web
 * page address. getCatalog maps an integer category position from 0 to 19 onto one of these
 * factories. Every factory ends by sorting its own list with the nested case-insensitive
 * comparator before returning it. No state is shared between calls, because each call constructs
 * new entry objects, so a caller may change the selected flag or reorder a list without affecting
 * later calls.
 */
package app.infolist;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Mutable record of one supplier within one category list. All fields are public and written
 * directly, with no getters, setters, equals or hashCode, so two entries holding the same text are
 * still distinct objects.
 */
public class VendorEntry {
    /**
     * Final instance field set from a string literal, so every entry holds a reference to the same
     * interned constant rather than its own copy.
     */
    final String tag="EECAL";
    /**
     * Supplier name and the only sort key. VendorComparator compares it case-insensitively, so it
     * must be non-null before any factory sorts a list of two or more entries. Leading or trailing
     * spaces count as ordinary characters in that comparison.
     */
    public String vendor;
    /**
     * Free text shown beside the supplier, whatever the field is called: a single part number, a
     * comma-separated list of parts, a list of bus types, or multi-line text. Factories here pass
     * an empty string rather than null when there is nothing to show.
     */
    public String partNumber;
    /**
     * Web page address, stored exactly as passed with no parsing or check. Every factory supplies
     * a non-empty literal, so it is never null or empty in the lists built here.
     */
    public String url;
    /**
     * Not set by the constructor, so it starts false on every new entry. Because each factory call
     * creates fresh entries, a selection made on one returned list does not carry into a later
     * call for the same category.
     */
    public boolean selected;
    /**
     * Starts as null, and the constructor writes null again. Nothing in this class assigns any
     * other value, so a non-null class must be written to the field after construction.
     */
    public Class<?> targetClass = null;


    /**
     * Copies the three references as given, with no null or empty checks. A null vendor is
     * accepted here, but it can make the sort in a factory throw NullPointerException as soon as
     * the comparator reaches that entry.
     */
    public VendorEntry(String vendor,String partNumber, String url) {
        this.vendor = vendor;
        this.partNumber = partNumber;
        this.url = url;
        // Matches the field initialiser, so a newly built entry always starts without a target
        // class whichever path created it.
        this.targetClass=null;
    }

    /**
     * Three entries, each with a single part number. They are built in one order and then sorted,
     * so the returned order is by supplier name, not the order written below.
     */
    public static List<VendorEntry> classDAmplifiers() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.diodes.com/products/analog/audio/";
        partNumber="PAM8403";
        // Each add creates a new entry from the current values of the two locals, which are
        // overwritten before the next add. The entry keeps the string references it was handed, so
        // later reassignment of the locals does not change earlier entries.
        list.add(new VendorEntry("Diodes", partNumber, url));

        url = "https://www.maximintegrated.com/en/site-search.html#q=class%20d%20amplifier&sort=relevancy";
        partNumber="MAX98357";
        list.add(new VendorEntry("Maxim integrated", partNumber, url));

        url = "https://www.ti.com/audio-ic/amplifiers/products.html";
        partNumber="TPA3110";
        list.add(new VendorEntry("TI", partNumber, url));

        // Sorting happens inside each factory rather than in getCatalog, so calling a factory
        // directly still yields name order.
        Collections.sort(list, new VendorComparator());
        return list;
    }

    // Returns the vendor list of the given category, sorted by vendor name
    public static List<VendorEntry> getCatalog( Context ctx,int pos) {
        // The list starts empty, so any pos outside 0 to 19, including negative values, matches no
        // case and returns an empty list instead of throwing.
        List<VendorEntry> list  =  new ArrayList<>();
        // Each case replaces the placeholder with a newly built, already sorted list. The numbers
        // are the only link between an index and a category, so inserting or reordering a case
        // changes which catalog an index returns. For example, pos 10 yields the three-entry
        // class-D amplifier list and pos 19 the five-entry DRAM list.
        switch (pos) {
            case 0:
                list =  nandFlash();
                break;
            case 1:
                list =  norFlash();
                break;
            case 2:
                list =  eepromChips();
                break;
            case 3:
                list =  usbSerialBridges();
                break;
            case 4:
                list =  usbFlashControllers();
                break;
            case 5:
                list =  linearRegulators();
                break;
            case 6:
                list =  timerIcs();
                break;
            case 7:
                list =  logicIcs();
                break;
            case 8:
                list =  operationalAmplifiers();
                break;
            case 9:
                list =  usbHubs();
                break;
            case 10:
                list =  classDAmplifiers();
                break;
            case 11:
                list =  switchingRegulators();
                break;
            case 12:
                list =  batteryChargers();
                break;
            case 13:
                list =  ssdControllers();
                break;
            case 14:
                list =  microcontrollers();
                break;
            case 15:
                list =  keyboardIcs();
                break;
            case 16:
                list =  opticalMouseSensors();
                break;
            case 17:
                list =  cardReaderControllers();
                break;
            case 18:
                list =  usbSataBridges();
                break;
            case 19:
                list =  dramChips();
                break;
        }
        // The list is returned by reference, but it is a new ArrayList on every call, so the
        // caller owns it and may add, remove or re-sort entries freely.
        return list;
    }

    /**
     * Nine entries, one per supplier, each with an empty text field, so only the name and page
     * address carry information for this category.
     */
    public static List<VendorEntry> batteryChargers() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        // Named desc but passed as the partNumber argument. It is set to an empty string again
        // before every add.
        String desc="";
        url = "https://www.richtek.com/Products/Battery%20Management?sc_lang=en";
        desc="";
        list.add(new VendorEntry("Richtek", desc, url));

        url = "https://www.microchip.com/en-us/products/power-management/battery-charger-ics";
        desc="";
        list.add(new VendorEntry("Microchip", desc, url));

        url = "https://www.ti.com/power-management/battery-management/charger-ics/overview.html";
        desc="";
        list.add(new VendorEntry("TI", desc, url));


        url = "https://www.monolithicpower.com/en/products/battery-management/chargers.html";
        desc="";
        list.add(new VendorEntry("MPS", desc, url));

        url = "https://www.st.com/en/power-management/battery-chargers.html";
        desc="";
        list.add(new VendorEntry("ST", desc, url));

        url = "https://www.maximintegrated.com/en/products/power/battery-management/battery-charger-ics.html/tab1?fam=batt_chrg&168=OR%7CLi-Ion%7CLi-Polymer";
        desc="";
        list.add(new VendorEntry("Maxim integrated", desc, url));

        url = "https://www.nxp.com/products/power-management/battery-management/battery-chargers:BATTCHRGS#/";
        desc="";
        list.add(new VendorEntry("NXP", desc, url));

        url = "https://www.onsemi.com/search-results/?bz-search=li-ion%20charging&key=y7kv6g0vp5&bz-page=1&is_redirect=true&bz-results-per-page=10&bz-pc=1";
        desc="";
        list.add(new VendorEntry("Onsemi", desc, url));

        url = "https://www.torexsemi.com/products/battery-charge-ics/";
        desc="";
        list.add(new VendorEntry("Torex", desc, url));

        // The nine names are all distinct once case is ignored, so the result is a strict
        // alphabetical order. Where one name is a prefix of another, the shorter name sorts first.
        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Twelve entries, four of which carry part numbers while the rest pass an empty string. One
     * supplier name ends with a trailing space, which compareToIgnoreCase treats as one more
     * character. It would sort just after an otherwise identical name without the space.
     */
    public static List<VendorEntry> linearRegulators() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.analog.com/en/products/lm117.html#product-overview";
        partNumber="";
        list.add(new VendorEntry("Analog device", partNumber, url));

        url = "https://www.diodes.com/products/power-management/low-dropout-regulators/";
        partNumber="LDO voltage regulator APxxx";
        list.add(new VendorEntry("Diodes", partNumber, url));

        url = "https://www.infineon.com/cms/en/product/power/linear-voltage-regulator/";
        partNumber="";
        list.add(new VendorEntry("Infineon", partNumber, url));

        url = "https://www.maximintegrated.com/en/products/power/linear-regulators.html";
        partNumber="";
        list.add(new VendorEntry("Maxim Integrated", partNumber, url));

        url = "https://www.microchip.com/en-us/products/power-management/dc-dc-converters-and-voltage-regulators/linear-ldo-voltage-regulators";
        partNumber="";
        list.add(new VendorEntry("Microchip", partNumber, url));

        url = "https://www.rohm.com/products/power-management/linear-regulators#parametricSearch";
        partNumber="";
        list.add(new VendorEntry("Rohm", partNumber, url));


        url = "https://www2.renesas.cn/cn/en/products/power-power-management/linear-regulators-ldo";
        partNumber="";
        list.add(new VendorEntry("Renesas ", partNumber, url));

        url = "https://www.st.com/content/st_com/en/search.html#q=voltage%20regulator-t=products-page=1";
        partNumber="";
        list.add(new VendorEntry("ST", partNumber, url));

        url = "https://www.semtech.com/products/power-management/nanosmart-ldos";
        partNumber="";
        list.add(new VendorEntry("Semtech", partNumber, url));

        url = "https://www.ti.com/sitesearch/en-us/docs/universalsearch.tsp?langPref=en-US&searchTerm=lm317&nr=793#q=lm317&numberOfResults=25";
        partNumber="LM317, LM7805";
        list.add(new VendorEntry("TI", partNumber, url));

        url = "https://www.onsemi.com/products/power-management/linear-regulators-ldo";
        partNumber="LM317, LM7805";
        list.add(new VendorEntry("Onsemi", partNumber, url));

        url = "http://www.unisonic.com.tw/product2.asp?BClass=193";
        partNumber="LM317, LM7805";
        list.add(new VendorEntry("Unisonic Technologies (UTC)", partNumber, url));

        // This uses the same comparator as every other factory, so capital and lowercase first
        // letters interleave instead of all capitals sorting first. For example, "abc" sorts
        // before "ABD" because the case is folded character by character before comparing.
        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Six entries where the text field lists supported bus types rather than part numbers.
     */
    public static List<VendorEntry> eepromChips() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.maximintegrated.com/en/products/parametric/search.html?fam=memory&node=40977&tree=memory&metaTitle=Memory%20(EPROM,%20EEPROM,%20ROM,%20NV%20SRAM)&157=OR%7C1-Wire";
        partNumber="1-wire";
        list.add(new VendorEntry("Maxim Integrated", partNumber, url));

        url = "https://www.microchip.com/en-us/products/memory/serial-eeprom";
        partNumber="I2C,\u0020SPI,\u0020Microwire,\u0020Single-Wire,\u0020UNI/O\u0020Bus,\u0020parallel";
        list.add(new VendorEntry("Microchip", partNumber, url));

        url = "https://www.rohm.com/products/memory/serial-eeprom#easyPartFinder";
        partNumber="I2C,\u0020SPI,\u0020Microwire";
        list.add(new VendorEntry("Rohm", partNumber, url));

        url = "https://www2.renesas.cn/cn/en/products/memory-logic/eeprom-prom";
        partNumber="I2C,\u0020SPI,\u0020parallel";
        list.add(new VendorEntry("Renesas", partNumber, url));

        url = "https://www.st.com/en/memories/standard-serial-eeprom.html";
        // This string and one below end in an escaped space, so the text is not trimmed. Any code
        // that compares or joins these values will see that trailing space.
        partNumber="I2C,\u0020SPI,\u0020Microwire\u0020";
        list.add(new VendorEntry("ST", partNumber, url));

        url = "https://www.onsemi.com/products/timing-logic-memory/memory/eeprom-memory";
        partNumber="I2C,\u0020SPI\u0020";
        list.add(new VendorEntry("Onsemi", partNumber, url));


        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * The largest catalog, with 27 entries. Here the text field holds multi-line summaries of
     * product families grouped by core or bit width, one group per line in the form label, colon,
     * families.
     */
    public static List<VendorEntry> microcontrollers() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String desc="";
        url = "http://www.tenx.com.tw/ProductHome.aspx";
        // Line breaks are mixed: some lines end with a carriage return plus a line feed and others
        // with a bare line feed, even within this one string. Code that splits this text into
        // lines must therefore accept both separators.
        desc = "4 bit : TM85, TM87, TM89 \r\n8 bit : TM55, TM56, TM57  \n" +
                "8051 : TM52  \n" +
                "USB : TMU3100ms, TMU3131F8  \n";
        list.add(new VendorEntry("Tenx", desc, url));

        url = "https://www.holtek.com/producthome/-/pid/402/424/495";
        desc = "32 bit : HT32F \r\n8 bit : HT66, HT68 \r\n";
        list.add(new VendorEntry("Holtek", desc, url));

        url = "https://www.silabs.com/mcu";
        desc = "8051 : C8051F , EFM8 \r\n32 bit : EFM32 \r\n" ;
        list.add(new VendorEntry("Silabs", desc, url));

        url = "https://www.gigadevice.com/products/product-finder/";
        desc = "ARM : GD32F \r\nRISC-V : GD32VF \r\n" ;
        list.add(new VendorEntry("GigaDevice", desc, url));

        url = "http://www.wch.cn/products/categories/26.html?pid=5#data";
        desc = "ARM : CH32F \r\nRISC-V : CH32V  \r\nMisc : CH5xx \r\n";
        list.add(new VendorEntry("WCH", desc, url));

        url = "https://global.epson.com/products_and_drivers/semicon/products/micro_controller/";
        desc = "16 bit : S1C17xxx  \r\nARM : S1C31  \r\n";
        list.add(new VendorEntry("EPSON ", desc, url));

        url = "https://industrial.panasonic.com/ww/products/semiconductors/microcomputers";
        desc = "8 bit : MN101 \r\n32 bit : MN103 \r\nARM : MN1M7  \r\n";
        list.add(new VendorEntry("Panasonic ", desc, url));

        url = "https://www.ti.com/";
        desc = "16 bit : MSP430 \r\nARM : TM4Cxxx, RM41, RM42, RM44, RM46, RM48, RM57, AM263x, AM243x, AM2732\r\n";
        list.add(new VendorEntry("TI ", desc, url));

        url = "https://www.analog.com/en/product-category/microcontrollers.html";
        desc = "8052 : ADUC8xx\n" +
                "ARM : ADUC7xxx";
        list.add(new VendorEntry("Analog devices ", desc, url));

        url = "https://www.infineon.com/cms/en/product/microcontroller/";
        // The concatenation ends with two line feeds in a row. A splitter that keeps trailing
        // empty pieces will therefore see a blank last line for this entry. All parts are
        // compile-time constants, so they are joined into one literal.
        desc = "8051 : CY8C32xxx, CY8C34xxx, CY8C36xxx, CY8C38xxx\n" +
                "16 bit : XE16xx\n" +
                "32 bit : TC2xx, TC3xx, TC4x, CY8C4, CY8C5, CY8C6, CYT4BF, CYT3BB, CYT2BL, CYT2B9, CYT2B7, CYT2B6, XMC1100, XMC1200, XMC1300, XMC1400\n" +
                "\n";
        list.add(new VendorEntry("Infineon", desc, url));

        url = "https://www2.renesas.cn/cn/en/products/microcontrollers-microprocessors";
        desc = "8/6 bit : RL78\n" +
                "32 bit : RX-T, RX100, RX200, RX600, RX700\n" +
                "ARM : RA2, RA4, RA6, RA8\n" +
                "RISC-V : R9A07G043Fxx";
        list.add(new VendorEntry("Renesas electronics", desc, url));

        url = "https://www.maximintegrated.com/en/products/microcontrollers.html";
        // Some entries give only a short comma-separated list on one line with no separators. The
        // text field therefore follows no single format across entries.
        desc = "8051 core, ARM core";
        list.add(new VendorEntry("Maxim integrated", desc, url));

        url = "https://www.maximintegrated.com/en/products/microcontrollers.html";
        desc = "8 bit : ML610Q400\n" +
                "16 bit : ML62Q1000, ML620Q500/400\n" +
                "32 bit : ML630Q400";
        list.add(new VendorEntry("Rohm", desc, url));

        url = "https://www.onsemi.com/products/signal-conditioning-control/microcontrollers";
        desc = "8 bit : LC87xxx\n" +
                "16 bit : LC88xxx\n";
        list.add(new VendorEntry("Onsemi", desc, url));

        url = "https://www.st.com/en/microcontrollers-microprocessors.html";
        desc = "Legacy mcu : ST6, ST7, ST9\n" +
                "8 bit : STM8\n" +
                "32 bit : STM32\n" ;
        list.add(new VendorEntry("ST", desc, url));

        url = "https://www.nuvoton.com/products/microcontrollers/8bit-8051-mcus/";
        desc = "8051, ARM\n";
        list.add(new VendorEntry("Nuvoton", desc, url));

        url = "https://www.sonix.com.tw/category-tw-145";
        desc = "8051 : SN8Fxxxx\n" +
                "ARM : SN32Fxxx";
        list.add(new VendorEntry("Sonix", desc, url));

        url = "https://www.nxp.com/products/processors-and-microcontrollers:MICROCONTROLLERS-AND-PROCESSORS#/";
        desc = "Legacy : HC05, HC08, HC11, RS08, HC12, HC16\n" +
                "32 bit : MCF51 \n"+
                "ARM : LPC800, K32, LPC5500, iMX\n";
        list.add(new VendorEntry("NXP", desc, url));

        url = "https://www.microchip.com/en-us/products/microcontrollers-and-microprocessors";
        desc = "8 bit : PIC18, PIC16 , AVR\n" +
                "16 bit : PIC24F, dsPIC33\n" +
                "32 bit : PIC32\n" +
                "ARM : SAM";
        list.add(new VendorEntry("Microchip", desc, url));

        url = "https://www.chipsea.com/product/1433354041153277954";
        desc = "8 bit : CSU32xxx\n" +
                "32 bit : CS32xxx";
        list.add(new VendorEntry("Chipsea", desc, url));

        url = "https://www.nationstech.com/tongyongmcuchanpin/";
        desc = "ARM : N32Gxxx";
        list.add(new VendorEntry("Nation", desc, url));

        url = "https://www.sinowealth.com/history/product?type_id=2&a_v_type=1";
        desc = "8051 : SH79F, SH77P, SH88, SH89F\n" +
                "ARM : SH32Fxxx";
        list.add(new VendorEntry("Sino wealth", desc, url));

        url = "http://www.stcmicro.com/stcmcu.html";
        desc = "8051, ARM";
        list.add(new VendorEntry("STCmicro", desc, url));
        url = "https://www.arterytek.com/cn/product/AT32F403.jsp#";
        desc = "ARM : AT32Fxxx";
        list.add(new VendorEntry("Arterytek", desc, url));
        url = "http://www.holychip.cn/product1.php?class_id=101101103";
        desc = "8 bit : HC89";
        list.add(new VendorEntry("Holychip", desc, url));
        url= "http://www.yspringtech.com/about/?59.html";
        desc = "8 bit : MDT51, MDT10Fxxx";
        list.add(new VendorEntry("Yspringtech", desc, url));
        url= "https://mindmotion.com.cn/products/mm32mcu/mm32f/mm32f_mainstream/";
        desc = "ARM : MM32F";
        list.add(new VendorEntry("Mindmotion", desc, url));

        // No two of the 27 names are equal once case is ignored, so the order is fully fixed by
        // the names. For example, a two-letter name sorts ahead of a longer name that begins with
        // the same two letters.
        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Eight entries whose empty text is passed directly as a literal, so no local part-number
     * variable is needed.
     */
    public static List<VendorEntry> nandFlash() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        url = "https://semiconductor.samsung.com/ssd/slc-nand/part-number/k9f8g08u0f-5ib0/";
        // The empty literal passed here is what any reader of partNumber finds for every entry in
        // this category.
        list.add(new VendorEntry("Samsung", "", url));

        url = "https://business.kioxia.com/en-us/memory.html";
        list.add(new VendorEntry("KIOXIA (Toshiba)", "", url));

        url = "https://www.micron.com/products/nand-flash";
        list.add(new VendorEntry("Micron", "", url));

        url = "https://product.skhynix.com/products/nand/nand.go";
        list.add(new VendorEntry("SK hynix", "", url));

        url = "https://www.gigadevice.com/products/memory/flash/parallel-nand/";
        list.add(new VendorEntry("GigaDevice", "", url));

        url = "https://www.winbond.com/hq/product/code-storage-flash-memory/slc-nand-flash/?__locale=en";
        list.add(new VendorEntry("Winbond", "", url));

        url = "https://www.issi.com/US/product-flash.shtml#jump8";
        list.add(new VendorEntry("ISSI", "", url));

        url = "http://www.skyhighmemory.com/product/slc.html";
        list.add(new VendorEntry("SkyHigh Memory", "", url));

        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Seven entries. One supplier name carries a parenthesised second name, which is part of the
     * sort key but only matters if the text before it ties with another name.
     */
    public static List<VendorEntry> norFlash() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        url = "https://www.winbond.com/hq/product/code-storage-flash-memory/serial-nor-flash/?__locale=en";
        list.add(new VendorEntry("Winbond", "", url));

        url = "https://www.infineon.com/cms/en/product/memories/nor-flash/standard-spi-nor-flash/?utm_source=cypress&utm_medium=referral&utm_campaign=202110_globe_en_all_integration-product_families";
        list.add(new VendorEntry("Infineon (Cypress)", "", url));

        url = "https://www.microchip.com/en-us/products/memory/serial-and-parallel-flash";
        list.add(new VendorEntry("Microchip", "", url));

        url = "https://www.micron.com/products/nor-flash/serial-nor-flash/part-catalog";
        list.add(new VendorEntry("Micron", "", url));

        url = "https://www.gigadevice.com/products/memory/flash/spi-nor/";
        list.add(new VendorEntry("GigaDevice", "", url));

        url = "https://www.onsemi.com/products/timing-logic-memory/memory/flash-memory";
        list.add(new VendorEntry("Onsemi", "", url));

        url = "https://www.mxic.com.tw/en-us/products/NOR-Flash/Serial-NOR-Flash/Pages/default.aspx";
        list.add(new VendorEntry("Macronix", "", url));

        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Four entries. Three of them carry the same comma-separated part list, which is assigned
     * again before each add even though the value does not change.
     */
    public static List<VendorEntry> operationalAmplifiers() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.onsemi.com/products/signal-conditioning-control/amplifiers-comparators/operational-amplifiers-op-amps#products";
        partNumber="LM358";
        list.add(new VendorEntry("Onsemi", partNumber, url));

        url = "https://www.ti.com/amplifier-circuit/op-amps/overview.html?keyMatch=GALVARIX";
        partNumber="LM324, LM358, TL072";
        list.add(new VendorEntry("TI", partNumber, url));

        url = "https://www.st.com/content/st_com/en/search.html#q=galvarix-t=products-page=1";
        partNumber="LM324, LM358, TL072";
        list.add(new VendorEntry("ST", partNumber, url));

        url = "http://www.unisonic.com.tw/product2.asp?BClass=220";
        partNumber="LM324, LM358, TL072";
        list.add(new VendorEntry("UTC", partNumber, url));

        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Five entries, two with an empty part field. A list view therefore cannot rely on the text
     * field being filled for every row.
     */
    public static List<VendorEntry> ssdControllers() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.marvell.com/products/ssd-controllers.html";
        partNumber="88SS1074, 88SS1098, MV-SS1331/1333";
        list.add(new VendorEntry("Marvell", partNumber, url));

        url = "https://www.phison.com/en/solutions/consumer/removable/other";
        partNumber="";
        list.add(new VendorEntry("Phison", partNumber, url));

        url = "https://www.siliconmotion.com/products/client/detail";
        partNumber="SM2259, SM2264";
        list.add(new VendorEntry("Silicon Motion", partNumber, url));

        url = "https://www.seagate.com/support/solid-state-flash-storage/flash-controllers/client-flash-controller/";
        partNumber="SF2581, SF3759";
        list.add(new VendorEntry("Seagate (Sandforce)", partNumber, url));

        url = "https://www.jmicron.com/products";
        partNumber="";
        list.add(new VendorEntry("Jmicron", partNumber, url));

        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Four entries. The same part number appears under two suppliers, and sorting leaves both in
     * place because it only orders entries and never removes any.
     */
    public static List<VendorEntry> switchingRegulators() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.onsemi.com/search-results/?bz-search=lm2596&key=y7kv6g0vp5&bz-page=1&is_redirect=true&bz-results-per-page=10&bz-pc=3";
        partNumber="LM2596";
        list.add(new VendorEntry("Onsemi", partNumber, url));

        url = "https://www.microchip.com/en-us/product/LM2576";
        partNumber="LM2576";
        list.add(new VendorEntry("Microchip", partNumber, url));

        url = "https://www.ti.com/power-management/non-isolated-dc-dc-switching-regulators/overview.html?keyMatch=SWITCHING%20REGULATOR";
        partNumber="LM2596";
        list.add(new VendorEntry("TI", partNumber, url));

        url = "https://www.monolithicpower.com/en/products/power-management/switching-converters-controllers.html";
        partNumber="MP1584";
        list.add(new VendorEntry("MPS", partNumber, url));

        Collections.sort(list, new VendorComparator());
        return list;

    }

    /**
     * Four entries forming two pairs that share a part number. Ordering by supplier name alone
     * places the members of each pair apart in the result.
     */
    public static List<VendorEntry> timerIcs() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.nxp.com/search?keyword=icm7555&start=0" ;
        partNumber= "ICM7555";
        list.add(new VendorEntry("NXP", partNumber, url));

        url = "https://www.onsemi.com/search-results/?bz-search=lm555&key=y7kv6g0vp5&bz-page=1&is_redirect=true&bz-results-per-page=10&bz-pc=1" ;
        partNumber= "LM555";
        list.add(new VendorEntry("Onsemi", partNumber, url));


        url = "https://www2.renesas.cn/cn/en/search?keywords=icm7555" ;
        partNumber= "ICM7555";
        list.add(new VendorEntry("Renesas", partNumber, url));
        url = "https://www.ti.com/sitesearch/en-us/docs/universalsearch.tsp?langPref=en-US&searchTerm=#q=LM555&numberOfResults=25" ;
        partNumber= "LM555";
        list.add(new VendorEntry("TI", partNumber, url));
        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Three entries with empty text. One supplier name includes a parenthesised short form that
     * becomes part of its sort key.
     */
    public static List<VendorEntry> logicIcs() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        url = "https://www.onsemi.com/products/timing-logic-memory/standard-logic";
        list.add(new VendorEntry("Onsemi", "", url));

        url = "https://www.ti.com/logic-voltage-translation/logic-gates/products.html?keyMatch=STANDARD%20LOGIC";
        list.add(new VendorEntry("TI", "", url));

        url = "http://www.unisonic.com.tw/product2.asp?BClass=217";
        list.add(new VendorEntry("Unisonic Technologies (UTC)", "", url));

        Collections.sort(list, new VendorComparator());
        return list;
    }


    /**
     * Five entries with an empty text field. The names are added with distinct first letters
     * already in ascending order, so the sort leaves this list in the same order it was built.
     */
    public static List<VendorEntry> dramChips() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        url = "https://product.skhynix.com/products/dram/dram.go";
        list.add(new VendorEntry("Hynix", "", url));

        url = "https://www.micron.com/products/dram";
        list.add(new VendorEntry("Micron", "", url));

        url = "https://www.nanya.com/en/Product/";
        list.add(new VendorEntry("Nanya", "", url));

        url = "https://semiconductor.samsung.com/dram/ddr/";
        list.add(new VendorEntry("Samsung", "", url));

        url = "https://www.winbond.com/hq/product/mobile-dram/?__locale=en";
        list.add(new VendorEntry("Winbond", "", url));

        Collections.sort(list, new VendorComparator());
        return list;
    }


    /**
     * Four entries, each naming one part. Some addresses point to a supplier page and others to a
     * datasheet search service, and only the address tells the two kinds apart.
     */
    public static List<VendorEntry> keyboardIcs() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "https://www.alldatasheet.com/view.jsp?Searchword=HT82K629A";
        partNumber="HT82K629A";
        list.add(new VendorEntry("Holtek", partNumber, url));

        url = "https://www.sprintek.com/en/products/keyboard_ic/SK5100.aspx";
        partNumber="SK5100/SK5101";
        list.add(new VendorEntry("Sprintek", partNumber, url));

        url = "https://www.alldatasheet.com/view.jsp?Searchword=AT43USB326";
        partNumber="AT43USB326";
        list.add(new VendorEntry("Microchip", partNumber, url));


        url = "http://www.lizhiic.com/Products.asp?MaxID=10&MinID=17";
        partNumber="MX83063";
        list.add(new VendorEntry("Lizhi", partNumber, url));
        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Six entries. One has an empty part field, while each of the others names a single part.
     */
    public static List<VendorEntry> opticalMouseSensors() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        String partNumber="";
        url = "http://www.lizhiic.com/Products.asp?MaxID=11&MinID=18";
        partNumber="MX8735";
        list.add(new VendorEntry("Lizhi", partNumber, url));

        url = "https://www.alldatasheet.com/view.jsp?Searchword=ADNS-2700";
        partNumber="ADNS-2700";
        list.add(new VendorEntry("Avago", partNumber, url));

        url = "https://pdf1.alldatasheet.com/datasheet-pdf/view/162315/STMICROELECTRONICS/VT5363.html";
        partNumber="VT5363";
        list.add(new VendorEntry("ST", partNumber, url));

        url = "https://www.pixart.com/products-comparison/7/Optical_Mouse_Sensor";
        partNumber="PAW3552DB";
        list.add(new VendorEntry("PXI", partNumber, url));

        url = "http://www.nst-ic.com/downloadf/2/";
        partNumber="";
        list.add(new VendorEntry("NST", partNumber, url));


        url = "http://www.datasheetcafe.com/spcp168a-datasheet-mouse-ic/";
        partNumber="SPCP168A";
        list.add(new VendorEntry("Sunplus Innovation Technology", partNumber, url));
        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Five entries in which one supplier name appears three times, each time with a different
     * part. The part numbers are passed as literals rather than through a local.
     */
    public static List<VendorEntry> usbSataBridges() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        url = "https://www.realtek.com/en/products/communications-network-ics/item/rtl9210b-cg";
        list.add(new VendorEntry("Realtek", "RTL9210", url));

        url = "https://www.jmicron.com/news/detail/21";
        list.add(new VendorEntry("JMicron", "JMS583", url));

        url = "https://www.asmedia.com.tw/product/Ee1YQF9sX7yyajH5/BF2yq24XzDuS5Tr4#:~:text=ASM2362%20is%20an%20ASMedia%20first,and%20USB%203.1%20SuperSpeedPlus%20bus.";
        list.add(new VendorEntry("Asmedia", "ASM2362", url));

        url = "https://www.asmedia.com.tw/search?keyword=ASM2464PD";
        list.add(new VendorEntry("Asmedia", "ASM2464", url));

        url = "https://www.asmedia.com.tw/search?keyword=ASM2364";
        list.add(new VendorEntry("Asmedia", "ASM2364", url));

        // For the three entries with the repeated name, the comparator returns zero.
        // Collections.sort is stable, so those entries keep the order in which they were added,
        // and reordering those add calls changes how they appear.
        Collections.sort(list, new VendorComparator());
        return list;
    }


    /**
     * Only two entries. The explicit type argument on ArrayList has the same effect as the diamond
     * form used elsewhere.
     */
    public static List<VendorEntry> cardReaderControllers() {
        List<VendorEntry> list =  new ArrayList<VendorEntry>();
        String url="";
        url = "http://www.genesyslogic.com/en/product_list.php?1st=1&2nd=7";
        list.add(new VendorEntry("Genesys", "GL823U", url));

        url = "http://www.prolific.com.tw/US/ShowProduct.aspx?p_id=250&pcid=153";
        list.add(new VendorEntry("Prolific", "MA8121", url));

        Collections.sort(list, new VendorComparator());

        return list;
    }

    /**
     * Six entries whose text field combines a part number and a USB generation in one string,
     * except one entry that has an empty string.
     */
    public static List<VendorEntry> usbFlashControllers() {
        List<VendorEntry> list =  new ArrayList<>();
        String url="";
        url = "https://www.alcormicro.com/en/portfolio-items/usb-2/";
        list.add(new VendorEntry("Alcor", "", url));

        url = "http://www.chipsbank.com/product/6.html/";
        list.add(new VendorEntry("ChipsBank", "CBM2098S USB 2.0", url));

        url = "https://www.phison.com/en/solutions/consumer/removable/usb";
        list.add(new VendorEntry("Phison ", "PS2251 USB 3.2", url));


        url = "https://www.siliconmotion.com/products/Portable/detail";
        list.add(new VendorEntry("Silicon Motion ", "SM2320, SM2321 USB 3.2", url));

        url = "http://www.3system.com/en-global/product/productDetail/60";
        list.add(new VendorEntry("SSS", "SSS6137 USB 3.0", url));

        url = "https://www.oti.com.tw/en/product-c156231/ICs.html";
        list.add(new VendorEntry("OTI", "OT2272 USB 2.0", url));

        // Two names here end in a space. The comparator counts that space, which only affects
        // order when another name matches up to that point.
        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Three entries with empty text, returned in name order.
     */
    public static List<VendorEntry> usbHubs() {
        List<VendorEntry> list =  new ArrayList<VendorEntry>();
        String url="";
        url = "https://www.microchip.com/en-us/parametric-search.html/1144";
        list.add(new VendorEntry("Microchip", "", url));

        url = "https://www.infineon.com/cms/en/product/universal-serial-bus-usb-power-delivery-controller/hub-controllers/hx3-usb-3.0-hub-controller/";
        list.add(new VendorEntry("Infineon", "", url));

        url = "https://www.ti.com/interface/usb/hubs-controllers/products.html";
        list.add(new VendorEntry("TI", "", url));

        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Six entries, each with a distinct supplier and a single part number in the text field.
     */
    public static List<VendorEntry> usbSerialBridges() {
        List<VendorEntry> list =  new ArrayList<VendorEntry>();
        String url="";
        url = "https://www.silabs.com/interface/usb-bridges/classic";
        list.add(new VendorEntry("Silabs", "CP210x", url));

        url = "http://www.prolific.com.tw/US/ShowProduct.aspx?pcid=41&showlevel=0017-0037-0041";
        list.add(new VendorEntry("Prolific", "PL2303", url));

        url = "http://www.wch.cn/products/CH340.html?from=list";
        list.add(new VendorEntry("WCH", "CH340", url));


        url = "https://www.infineon.com/cms/en/product/universal-serial-bus-usb-power-delivery-controller/peripheral-controllers/usb-serial-bridge-controller/";
        list.add(new VendorEntry("Infineon (Cypress)", "CY7C65213", url));

        url = "https://www.holtek.com/productdetail/-/vg/42B534-x";
        list.add(new VendorEntry("Holtek", "HT42B534", url));

        url = "https://ftdichip.com/product-category/products/ic/";
        list.add(new VendorEntry("FTDI", "FT232", url));


        Collections.sort(list, new VendorComparator());
        return list;
    }

    /**
     * Orders entries by vendor alone, ignoring case and every other field. It keeps no state, so
     * the new instance each factory creates behaves exactly like a shared one would.
     */
    public static class VendorComparator implements Comparator<VendorEntry> {

        @Override
        public int compare(VendorEntry s1, VendorEntry s2) {
            // compareToIgnoreCase folds each character's case and compares the names character by
            // character. When one name is a prefix of the other, it falls back to length:
            // comparing "ab" with "AB " gives a negative result because the second is longer. A
            // null vendor on either side throws NullPointerException.
            return s1.vendor.compareToIgnoreCase(s2.vendor);
        }
    }

}
