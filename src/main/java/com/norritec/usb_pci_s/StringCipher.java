package com.norritec.usb_pci_s;

/**
 * Stand-in for another name of the app's string cipher (see app.util.StringCipher): no decoder,
 * text comes back unchanged.
 */
public class StringCipher extends app.util.StringCipher {
}
