package app.rlc;

/**
 * One header row of a result table. The header adapters show fixed labels, so it holds nothing.
 */
public class HeaderItem {
}
