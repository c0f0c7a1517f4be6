/*
 * Holds one manufacturer entry: a database id (-1 before it is stored), a company name, a
 * description and a URL. It offers plain getters and setters, a helper that appends one list onto
 * another, and a comparator that orders entries by name without regard to case.
 */
package com.norritec.data;

import java.util.ArrayList;
import java.util.Comparator;

public class SemiMfgData {
    /**
     * Package-private so that DB_Handler can read it directly when building the update condition.
     */
    int id;
    String strCompany ="";
    String strDesc = "";
    String strURL = "";

    public SemiMfgData(int id, String strComapany, String strDesc, String strURL) {
        this.id = id;
        this.strCompany = strComapany;
        this.strDesc = strDesc;
        this.strURL = strURL;
    }

    public void UpdateData(String strComapany, String strDesc, String strURL) {
        this.strCompany = strComapany;
        this.strDesc = strDesc;
        this.strURL = strURL;
    }

    public void Set_Company(String s)
    {
        strCompany = s;
    }

    public void Set_Description(String s)
    {
        strDesc = s;
    }

    public void Set_URL(String s)
    {
        strURL = s;
    }

    public String Get_Company()
    {
        return strCompany;
    }

    public String Get_Description()
    {
        return strDesc;
    }

    public String Get_URL()
    {
        return strURL;
    }

    /**
     * Appends in order without removing duplicates. Both lists then refer to the same record
     * objects, and aImportList is left unchanged.
     */
    public static void MergeArray(ArrayList<SemiMfgData> aSrcList, ArrayList<SemiMfgData> aImportList)
    {
        int size = aImportList.size();
        for(int i=0; i<size ;i++)
        {
            aSrcList.add(aImportList.get(i));
        }
    }

    public static class SortByNameAscending_Comparator implements Comparator<SemiMfgData> {
        @Override
        public int compare(SemiMfgData o1, SemiMfgData o2) {
            // A null company name on o1 throws NullPointerException, since compareToIgnoreCase is
            // called on it.
            return (o1.strCompany.compareToIgnoreCase(o2.strCompany));
        }

    }
}
