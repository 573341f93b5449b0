/*
 * Int-backed set of parsing outcomes: one success and three error kinds. The constructor is
 * package-private, so code outside this package uses only the four shared instances and can
 * compare them by identity or by val.
 */
package com.welvavik.products.seznam.CoreLibs;

public class CParsingResults
{
  public static final int _OK = 0x00,
                          _ERROR_FORMAT = 0x01,
                          _ERROR_LANGUAGE = 0x02,
                          _ERROR_CONTENT = 0x03;

  public int val;
  CParsingResults(int v) { val = v; }

  public static final CParsingResults OK = new CParsingResults(_OK);
  public static final CParsingResults ERROR_FORMAT = new CParsingResults(_ERROR_FORMAT);
  public static final CParsingResults ERROR_LANGUAGE = new CParsingResults(_ERROR_LANGUAGE);
  public static final CParsingResults ERROR_CONTENT = new CParsingResults(_ERROR_CONTENT);
}
