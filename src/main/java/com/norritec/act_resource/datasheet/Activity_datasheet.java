/*
 * Builds a categorised list of component datasheets and opens a dialog with up to two link buttons
 * for the tapped entry. onCreate calls the section builders in a fixed order. Each builder fills a
 * local list through addItem, attaches it to a new group and appends that group to the shared
 * groups list. The adapter is then built over that same list, and showDatasheetDialog maps a click
 * position back through groups to one item. Because that lookup reads groups directly, groups must
 * not change after the adapter is created, or clicks would resolve to the wrong entry.
 */
package com.norritec.act_resource.datasheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norritec.eecalculatorpro.MyLangCompat;
import com.norritec.eecalculatorpro.Myapp;
import com.norritec.eecalculatorpro.R;

import app.util.DeviceUtil;
import app.util.NumberParser2;
import app.datasheet.DatasheetGroup;
import app.datasheet.GroupPosition;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_datasheet extends MyLangCompat {
    /**
     * Holds the activity itself. The adapter, the dialog builder and openUrl all take it as their
     * Context.
     */
    Context context = this;
    Myapp app;

    ListView listView;
    DatasheetAdapter adapter;
    /**
     * Shared state for the whole screen. The section builders append to it, and the adapter and
     * showDatasheetDialog both read it. The order of its groups is the order the categories appear
     * on screen.
     */
    ArrayList<DatasheetGroup> groups = new ArrayList<>();

    /**
     * Each section builder follows the same steps: create a titled group, add entries, sort them
     * with the item comparator, attach the list, and append the group only if the list has
     * entries. With four entries here, the group is always appended.
     */
    public void addAdcSection() {
        DatasheetGroup g1 = new DatasheetGroup("ADC");
        ArrayList<DatasheetItem> items = new ArrayList<>();
        addItem(items, "ADC0832", "8-bit ADC", "http://www.ti.com/product/adc0832-n", "http://www.ti.com/lit/ds/symlink/adc0832-n.pdf");
        addItem(items, "LTC1864", "16-bit ADC", "http://www.linear.com/product/LTC1864", "http://cds.linear.com/docs/en/datasheet/18645fb.pdf");
        addItem(items, "PCF8591", "8 bit ADC & DAC", "http://www.nxp.com/products/interfaces/ic-bus-portfolio/ic-dacs-and-adcs/8-bit-a-d-and-d-a-converter:PCF8591", "http://www.nxp.com/documents/data_sheet/PCF8591.pdf");
        addItem(items, "ADS1115", "4ch 16-bit ADC", "http://www.ti.com/product/ADS1115", "http://www.ti.com/lit/gpn/ads1115");

        // The sort runs before setItems, so the stored list is already in final order. Both the
        // adapter and the dialog lookup read this same sorted list, so their positions agree.
        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        // setItems runs even for an empty list, but the group is appended only when it has at
        // least one entry. An empty section therefore adds nothing to the screen.
        if (items.size() != 0) groups.add(g1);
    }


    /**
     * Three entries, each with both a page URL and a PDF link, so both dialog buttons appear for
     * every entry in this group.
     */
    public void addSerialEepromSection() {
        DatasheetGroup g1 = new DatasheetGroup("Serial EEPROM");
        ArrayList<DatasheetItem> items = new ArrayList<>();
        addItem(items, "93C46", "Microwire eeprom", "http://www.microchip.com/wwwproducts/en/at93c46e", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-5207-SEEPROM-AT93C46E-Datasheet.pdf");
        addItem(items, "24C02", "I2C eeprom", "http://www.microchip.com/wwwproducts/en/at24c02c", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-8700-SEEPROM-AT24C01C-02C-Datasheet.pdf");
        addItem(items, "25010", "SPI eeprom", "http://www.microchip.com/wwwproducts/en/at25010b", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-8707-SEEPROM-AT25010B-020B-040B-Datasheet.pdf");

        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }

    /**
     * Two entries here pass an empty third argument. Their dialog shows only the PDF button.
     */
    public void addLcdSection() {
        DatasheetGroup g1 = new DatasheetGroup("LCD controller");
        ArrayList<DatasheetItem> items = new ArrayList<>();
        addItem(items, "HT1621", "32x4 segment LCD controller", "http://www.holtek.com.tw/chinese/docum/consumer/1621.htm", "http://www.holtek.com.tw/pdf/consumer/ht1621v320.pdf");
        addItem(items, "HD44780", "Alphanumeric dot matrix LCD controller", "https://en.wikipedia.org/wiki/Hitachi_HD44780_LCD_controller", "https://www.sparkfun.com/datasheets/LCD/HD44780.pdf");
        addItem(items, "KS0108", "64 channel dot matrix LCD controller", "", "http://pdf.datasheetarchive.com/datasheetsmain/Datasheets-110/DSAP002475.pdf");
        addItem(items, "SSD1306", "128 x 64, Dot Matrix OLED/PLED Segment/Common Driver with Controller", "http://www.solomon-systech.com/en/product/display-ic/oled-driver-controller/ssd1306/", "https://cdn-shop.adafruit.com/datasheets/SSD1306.pdf");
        addItem(items, "ILI9225", "TFT LCD Single Chip Driver 176x220 Resolution and 262K color", "http://www.ilitek.com/products.asp?sc=1", "http://www.hpinfotech.ro/ILI9225B.pdf");
        addItem(items, "PCD8544", "48 x 84 pixels matrix LCD controller", "", "https://www.sparkfun.com/datasheets/LCD/Monochrome/Nokia5110.pdf");


        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }

    /**
     * Argument order follows the DatasheetItem constructor: title, description, then pageUrl and
     * link. An empty string for either URL is allowed and hides that button in the dialog.
     */
    public void addItem(ArrayList<DatasheetItem> list, String title, String des, String pageUrl, String link) {
        // Entries are appended in call order with no duplicate check. The same title added twice
        // gives two separate rows.
        DatasheetItem d1 = new DatasheetItem(title, des, pageUrl, link);
        list.add(d1);
    }

    /**
     * Every entry here passes an empty description. Three entries pass an empty fourth argument,
     * so their dialog shows only the first button.
     */
    public void addAvrSection() {
        DatasheetGroup g1 = new DatasheetGroup("AVR");
        ArrayList<DatasheetItem> items = new ArrayList<>();

        addItem(items, "AT89S52", "", "https://www.microchip.com/wwwproducts/en/AT89S52", "http://ww1.microchip.com/downloads/en/DeviceDoc/doc1919.pdf");
        addItem(items, "STC89C52", "", "http://www.stcmicro.com/stc/stc89c51rc.html", "http://www.stcmicro.com/datasheet/STC89C51RC-en.pdf");
        addItem(items, "ATMEGA16", "", "http://www.microchip.com/design-centers/8-bit/microchip-avr-mcus", "http://ww1.microchip.com/downloads/en/DeviceDoc/Atmel-8154-8-bit-AVR-ATmega16A_Datasheet.pdf");
        addItem(items, "tinyAVR", "", "http://www.microchip.com/design-centers/8-bit/microchip-avr-mcus", "");
        addItem(items, "AVR XMEGA", "", "http://www.microchip.com/design-centers/8-bit/microchip-avr-mcus", "");
        addItem(items, "NodeMCU ESP8266", "", "https://www.espressif.com/en/products/hardware/esp8266ex/overview", "");
        addItem(items, "Arduino Atmega328p", "", "https://www.microchip.com/wwwproducts/en/ATmega328P", "http://ww1.microchip.com/downloads/en/DeviceDoc/ATmega48A-PA-88A-PA-168A-PA-328-P-DS-DS40002061A.pdf");


        // Because of this sort, the display order does not depend on the order of the addItem
        // calls above.
        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }

    /**
     * The largest section, with eighteen entries. After the sort their source order does not
     * matter, so new lines can be added anywhere in the list.
     */
    public void addMiscSection() {
        DatasheetGroup g1 = new DatasheetGroup("Misc");
        ArrayList<DatasheetItem> items = new ArrayList<>();
        addItem(items, "MAX6951", "Serially Interfaced, 5-, 8-Digit, LED Display Drivers", "https://www.maximintegrated.com/en/products/power/display-power-control/MAX6951.html", "https://datasheets.maximintegrated.com/en/ds/MAX6950-MAX6951.pdf");
        addItem(items, "MAX7219", "Serially Interfaced, 8-Digit, LED Display Drivers", "https://www.maximintegrated.com/en/products/power/display-power-control/MAX7219.html", "https://datasheets.maximintegrated.com/en/ds/MAX7219-MAX7221.pdf");
        addItem(items, "DS1307", "64 x 8, Serial, I\u00b2C Real-Time Clocks", "https://www.maximintegrated.com/en/products/digital/real-time-clocks/DS1307.html", "https://datasheets.maximintegrated.com/en/ds/DS1307.pdf");
        addItem(items, "TM1637", "7-segment/LED Display driver", "http://www.titanmec.com/index.php/en/product/view/id/302/typeid/59.html", "http://www.titanmec.com/index.php/en/product/download/id/302.html");
        addItem(items, "ULN2003", "Darlington Transistor Arrays", "http://www.ti.com/product/ULN2003A", "http://www.ti.com/lit/ds/symlink/uln2003a.pdf");
        addItem(items, "28BYJ-48", "Stepper motor", "http://www.kiatronics.com/28byj-48-stepper-motor-5vdc-code-70289.html", "http://www.sensors.co.nz/datasheet/28BYJ-48%20Stepper%20Motor.pdf");
        addItem(items, "TTP223", "Touch sensing", "http://www.tontek.com.tw/031-3-4.asp?p5id=20141003103645", "http://www.tontek.com.tw/download.asp?sn=646");
        addItem(items, "PCF8574A", "8-bit I/O expander", "http://www.nxp.com/products/interfaces/ic-bus-portfolio/ic-general-purpose-i-o/remote-8-bit-i-o-expander-for-icbus-with-interrupt:PCF8574AP?lang_cd=en", "http://www.nxp.com/documents/data_sheet/PCF8574_PCF8574A.pdf");
        addItem(items, "Neo6M (u-blox)", "GPS module", "https://www.u-blox.com/en/product/neo-6-series", "https://www.u-blox.com/sites/default/files/products/documents/NEO-6_DataSheet_%28GPS.G6-HW-09005%29.pdf");
        addItem(items, "WS2812", "Integrated LED IC", "http://www.world-semi.com/solution/list-3-1.html", "https://cdn-shop.adafruit.com/datasheets/WS2812.pdf");
        addItem(items, "PCA9685", "16ch PWM controller IC", "https://www.nxp.com/products/analog/interfaces/ic-bus/ic-led-controllers/16-channel-12-bit-pwm-fm-plus-ic-bus-led-controller:PCA9685", "https://www.nxp.com/docs/en/data-sheet/PCA9685.pdf");
        addItem(items, "A4988", "Microstepping driver IC", "https://www.allegromicro.com/en/Products/Motor-Driver-And-Interface-ICs/Bipolar-Stepper-Motor-Drivers/A4988.aspx", "https://www.allegromicro.com/~/media/Files/Datasheets/A4988-Datasheet.ashx?la=en&hash=B0052E915715F54E7338E1274BC43698E610D8A9");
        addItem(items, "INA219", "Current/Power Monito", "http://www.ti.com/product/INA219", "http://www.ti.com/lit/ds/symlink/ina219.pdf");
        addItem(items, "PT2262", "Fixed code encoder IC", "http://www.princeton.com.tw/en-us/products/encoderdecoderic/fixedcodeencoderic.aspx", "http://www.princeton.com.tw/Portals/0/Product/PT2262-s.pdf");
        addItem(items, "PT2272", "Fixed code decoder IC", "http://www.princeton.com.tw/en-us/products/encoderdecoderic/fixedcodedecoderic.aspx", "http://www.princeton.com.tw/Portals/0/Product/PT2272-s.pdf");
        addItem(items, "SX1278", "Long Range (LoRa) Transceiver", "https://www.semtech.com/products/wireless-rf/lora-transceivers/SX1278#download-resources", "https://www.semtech.com/uploads/documents/DS_SX1276-7-8-9_W_APP_V5.pdf");
        addItem(items, "SIM800C", "GSM/GPRS Module", "http://www.simcom.com/product/showproduct.php?lang=en&id=273", "https://www.elecrow.com/download/SIM800C_Hardware_Design_V1.02.pdf");
        addItem(items, "CH345", "USB-to-MIDI IC", "http://www.wch.cn/products/CH345.html", "http://www.wch.cn/downloads/file/95.html");


        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }

    /**
     * One entry passes an empty link, so its dialog offers only the page button.
     */
    public void addAudioSection() {
        DatasheetGroup g1 = new DatasheetGroup("Audio");
        ArrayList<DatasheetItem> items = new ArrayList<>();

        addItem(items, "DFPlayer mini", "MP3 module", "https://www.dfrobot.com/wiki/index.php/DFPlayer_Mini_SKU:DFR0299", "");
        addItem(items, "TEA5767", "FM radio TEA5767", "https://www.google.com.hk/search?dcr=0&source=hp&ei=2-Z_Wqm-JcqZ0gS9prbADg&q=tea5767&oq=tea5767&gs_l=psy-ab.3...1455.3134.0.3466.0.0.0.0.0.0.0.0..0.0....0...1c.1.64.psy-ab..0.0.0....0.gPo3z53Hdzk", "https://www.sparkfun.com/datasheets/Wireless/General/TEA5767.pdf");
        addItem(items, "TDA1308", "Class-AB stereo headphone driver", "https://www.nxp.com/products/media-and-audio/audio-amplifiers/audio-amplifiers-for-portable-devices/class-ab-stereo-headphone-driver:TDA1308", "https://www.nxp.com/docs/en/data-sheet/TDA1308.pdf");
        addItem(items, "SN76489", "Programmable sound generator chip", "https://en.wikipedia.org/wiki/Texas_Instruments_SN76489", "http://www.hp9845.net/9845_backup/downloads/datasheets/SN76489.pdf");
        addItem(items, "YX6300", "mp3 chip", "http://www.yxin18.com/kp/2015101743.html", "https://www.sgbotic.com/products/datasheets/breakout/YX6300-24SS.pdf");

        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }


    /**
     * A single entry. The sort has nothing to reorder, and the size check still lets the group
     * through.
     */
    public void addRegulatorSection() {
        DatasheetGroup g1 = new DatasheetGroup("Regulator");
        ArrayList<DatasheetItem> items = new ArrayList<>();
        addItem(items, "LM317", "1.5-A adjustable positive voltage regulator", "http://www.ti.com/product/LM317", "http://www.ti.com/lit/gpn/lm317");

        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }

    /**
     * Three entries have an empty link and show only the page button in the dialog.
     */
    public void addSensorSection() {
        DatasheetGroup g1 = new DatasheetGroup("Sensor");
        ArrayList<DatasheetItem> items = new ArrayList<>();
        addItem(items, "MPU6050", "Six-Axis (Gyro + Accelerometer) MEMS", "https://www.invensense.com/products/motion-tracking/6-axis/mpu-6050/", "https://www.invensense.com/wp-content/uploads/2015/02/MPU-6000-Datasheet1.pdf");
        addItem(items, "18B20", "1-Wire Digital Thermometer", "https://www.maximintegrated.com/en/products/analog/sensors-and-sensor-interface/DS18B20.html", "https://datasheets.maximintegrated.com/en/ds/DS18B20.pdf");
        addItem(items, "DHT11", "Temp & humidity sensor", "http://www.aosong.com/cn/products/index.asp", "");
        addItem(items, "DHT22 (AM2302)", "Temp & humidity sensor", "http://www.aosong.com/cn/products/index.asp", "");
        addItem(items, "BMP180", "Temp & pressure sensor", "https://www.bosch-sensortec.com/bst/products/all_products/bmp180", "https://ae-bst.resource.bosch.com/media/_tech/media/datasheets/BST-BMP180-DS000-121.pdf");
        addItem(items, "BMP280", "Temp & pressure sensor", "http://www.bosch-sensortec.com/en/bst/products/all_products/bmp280", "https://www.bosch-sensortec.com/media/boschsensortec/downloads/datasheets/bst-bmp280-ds001.pdf");
        addItem(items, "Pulse sensor", "Measure heart rate", "https://pulsesensor.com/", "");
        addItem(items, "ACS712", "Linear Current Sensor", "https://www.allegromicro.com/en/Products/Sense/Current-Sensor-ICs/Zero-To-Fifty-Amp-Integrated-Conductor-Sensor-ICs/ACS712", "https://www.allegromicro.com/-/media/Files/Datasheets/ACS712-Datasheet.ashx");

        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }

    /**
     * Unlike the other builders, this one makes no sort call. Entries appear in exactly the order
     * of the addItem calls, so reordering these lines changes the display order. Several entries
     * pass the same URL twice, so both dialog buttons open the same page.
     */
    public void addVintageIcSection() {
        DatasheetGroup g1 = new DatasheetGroup("Vintage IC");
        ArrayList<DatasheetItem> items = new ArrayList<>();

        addItem(items, "WDC 65c02", "8-bit microprocessor", "https://www.westerndesigncenter.com/wdc/documentation.php", "https://www.westerndesigncenter.com/wdc/documentation/w65c02s.pdf");
        addItem(items, "Zilog Z80", "8-bit microprocessor", "https://en.wikipedia.org/wiki/Zilog_Z80", "http://www.zilog.com/docs/z80/um0080.pdf");
        addItem(items, "68000", "16/32-bit complex instruction set computer (CISC) microprocessor", "https://pdf1.alldatasheet.com/datasheet-pdf/view/563490/MOTOROLA/MC68000.html", "https://pdf1.alldatasheet.com/datasheet-pdf/view/563490/MOTOROLA/MC68000.html");
        addItem(items, "Intel 8086", "16-bit microprocessor", "https://en.wikipedia.org/wiki/Intel_8086", "https://www.alldatasheet.com/datasheet-pdf/pdf/1154707/INTEL/8086.html");
        addItem(items, "DRAM 4164", "65536 x 1 bit organization", "https://www.jameco.com/z/4164-150-Major-Brands-IC-4164-150-DRAM-65-536-Bit-65-536x1-150ns-with-Page-Mode-DIP-16_41662.html?CID=findchips&utm_source=supplyFrame&utm_medium=buyNow", "https://www.jameco.com/Jameco/Products/ProdDS/41662.pdf");
        addItem(items, "UART 16c550", "UART with 16-byte FIFOs", "https://www.nxp.com/products/interfaces/uarts/sc16c550:SC16C550", "https://www.nxp.com/docs/en/data-sheet/SC16C550B.pdf");
        addItem(items, "82c11", "Printer adapter interface", "https://datasheetspdf.com/pdf/1315708/HMC/HM82C11/1", "https://datasheetspdf.com/pdf-file/1315708/HMC/HM82C11/1");
        addItem(items, "W83757", "Super multi i/o chip", "https://pdf1.alldatasheet.com/datasheet-pdf/view/104848/WINBOND/W83757.html", "https://pdf1.alldatasheet.com/datasheet-pdf/view/104848/WINBOND/W83757.html");
        addItem(items, "TVGA8900D", "ISA VGA chip", "https://datasheetspdf.com/datasheet/TVGA8900D.html", "https://datasheetspdf.com/datasheet/TVGA8900D.html");
        addItem(items, "RTL8019", "Ethernet controller chip", "https://www.realtek.com/zh-tw/products/communications-network-ics/item/rtl8019as", "https://datasheetspdf.com/datasheet/RTL8019.html");
        addItem(items, "ES1868", "ISA sound chip", "https://pdf1.alldatasheet.com/datasheet-pdf/view/80219/ESS/ES1868.html", "https://pdf1.alldatasheet.com/datasheet-pdf/view/80219/ESS/ES1868.html");
        addItem(items, "Actions ATJ2085", "Single chip flash-based digit music player", "https://www.actions-semi.com/index.php?id=product", "https://www.alldatasheet.com/datasheet-pdf/pdf/121307/ETC1/ATJ2085.html");
        addItem(items, "Sigmatel STMP3410", "Single chip flash-based digit music player", "https://en.wikipedia.org/wiki/SigmaTel", "https://datasheetspdf.com/datasheet/STMP3410.html");
        addItem(items, "Chipsbank CBM2098E", "USB 2.0 flash disk controller", "http://www.chipsbank.com/product/7.html", "https://datasheetspdf.com/datasheet/CBM2098E.html");


        // The list is attached as built, in insertion order.
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }

    /**
     * Two entries, both with page and PDF URLs.
     */
    public void addWirelessSection() {
        DatasheetGroup g1 = new DatasheetGroup("Wireless");
        ArrayList<DatasheetItem> items = new ArrayList<>();
        addItem(items, "nRF24L01", "2.4GHz RF Transceiver IC", "http://www.nordicsemi.com/eng/Products/2.4GHz-RF/nRF24L01", "http://www.nordicsemi.com/eng/content/download/2730/34105/file/nRF24L01_Product_Specification_v2_0.pdf");
        addItem(items, "ESP8266", "Wi-Fi SoC", "http://espressif.com/en/products/hardware/esp8266ex/overview", "http://espressif.com/sites/default/files/documentation/0a-esp8266ex_datasheet_en.pdf");

        // Sorted like the other sections before the group is attached.
        Collections.sort(items, new DatasheetItem.DatasheetItemComparator());
        g1.setItems(items);
        if (items.size() != 0) groups.add(g1);
    }


    /**
     * Both dialog buttons route through this method. It passes the activity context along with the
     * chosen URL to the helper.
     */
    public void openUrl(String url) {
        NumberParser2.openUrl(context, url);
    }

    public void findViews() {
        // This lookup only works after setContentView has set the activity_datasheet layout.
        // Otherwise findViewById returns null and the later setAdapter call would fail.
        listView = (ListView) findViewById(R.id.lv);
    }


    /**
     * pos is the flat position from the list click. DatasheetGroup.locate turns it into a
     * group index and an item index within that group. The result depends on the same group order
     * and sorted item order the adapter was built from.
     */
    public void showDatasheetDialog(int pos) {
        // The index selects the group and the offset selects the entry within it. Both depend on
        // groups still matching what the adapter displays.
        GroupPosition gpos = DatasheetGroup.locate(groups, pos);
        final DatasheetItem item = groups.get(gpos.index).getItems().get(gpos.offset);
        // The layout is inflated with a null parent because setView below supplies the dialog's
        // container.
        View textEntryView = this.getLayoutInflater().inflate(R.layout.dialog_datasheet, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);


        alertDialog.setTitle(item.title);
        alertDialog.setView(textEntryView);
        // The dialog is created before the listeners are attached so each listener can capture
        // this final reference and cancel it.
        final AlertDialog dialog = alertDialog.create();
        // The buttons are looked up on the inflated dialog view, not on the activity, because they
        // exist only in the dialog layout.
        Button btnGoogle = textEntryView.findViewById(R.id.btnGoogle);
        Button btnDownloadPDF = textEntryView.findViewById(R.id.btnDownloadPDF);
        // pageUrl holds the URL passed third to addItem. If it is empty, the button that opens it
        // is hidden. For example, KS0108 and PCD8544 show only the PDF button.
        if (item.pageUrl.length() == 0) btnGoogle.setVisibility(View.GONE);
        // The link comes from the fourth addItem argument. Both checks call length(), so a null
        // URL would throw; callers pass an empty string instead. If both URLs are empty, the
        // dialog shows only the title.
        if (item.link.length() == 0) btnDownloadPDF.setVisibility(View.GONE);

        btnGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the URL is opened, so it is gone when the user
                // returns to this screen.
                dialog.cancel();
                openUrl(item.pageUrl);
            }
        });
        btnDownloadPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                openUrl(item.link);
            }
        });
        // The dialog is shown last, after visibility and listeners are set, so it never appears
        // with a stale button state.
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup must run before setContentView and the view lookups below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datasheet);
        // A reported size of 7 or more takes the tablet branch and leaves orientation
        // unrestricted. Anything smaller locks the screen to portrait.
        if (DeviceUtil.getScreenSize(this) >= 7) {
            //tablet
        } else {
            //phone
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The cast throws ClassCastException if the running application object is not a Myapp.
        app = (Myapp) getApplication();
        setTitle("Datasheet");

        // findViews must run before setAdapter below, because that call uses listView.
        findViews();
        // The order of these calls sets the category order on screen: AVR is first and Vintage IC
        // is last. Moving a call moves its group and shifts the click positions of every group
        // after it.
        addAvrSection();
        addSensorSection();
        addSerialEepromSection();
        addWirelessSection();
        addAdcSection();
        addLcdSection();
        addAudioSection();

        addRegulatorSection();
        addMiscSection();
        addVintageIcSection();

        // The adapter is built only after every section has been appended. It receives the same
        // groups list that showDatasheetDialog reads.
        adapter = new DatasheetAdapter(context, groups);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list position is passed through unchanged. showDatasheetDialog converts it
                // to a group and an entry.
                showDatasheetDialog(i);
            }
        });
    }
}
