/*
 * Holds a section index and a row index inside that section.
 */
package com.norritec.resource.teardown;

public class IndexPath
{
    public int row = 0;
    public int section = 0;
}
