/*
 * A mutable holder of three public strings, which the constructor and set both assign in order
 * first, second, third.
 */
package app.model;

/**
 * @brief   Holds three strings.
 */
public class StringTriple
{
    public String first;
    public String second;
    public String third;

    public StringTriple(String str1, String str2, String str3)
    {
        this.set(str1, str2, str3);
    }

    public void set(String str1, String str2, String str3)
    {
        first = str1;
        second = str2;
        third = str3;
    }
}
