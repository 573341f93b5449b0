/*
 * Keeps a favourites list with the same behaviour and limits as the history list; only the file
 * that Load and Save use is different.
 */
package com.welvavik.products.seznam.CoreLibs;

import com.welvavik.products.seznam.res.FileResources;

public class CFavourites extends CHistory
{
    public CFavourites(int nMaxNumOfItems, //0 == no maximum
                       int nParsingDmFlags,
                       int nParsingQrFlags,
                       int nParsingEan8Flags,
                       int nParsingEan13Flags)
                {
                  super(nMaxNumOfItems, nParsingDmFlags, nParsingQrFlags, nParsingEan8Flags, nParsingEan13Flags);
                }

    /**
     * Points the inherited Load and Save at the favourites file.
     */
    @Override
    public FileResources GetFileRes()
                {
                  return FileResources.FAVOURITES;
                }
}
