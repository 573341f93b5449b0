/*
 * Gives the app a file abstraction over its private files. Create deletes the named file and then
 * buffers Write and WriteNum chunks in memory until Close joins them and writes them in append
 * mode. Open loads the whole file into a byte array that Read, ReadBuf and ReadNum consume from a
 * shared offset. Numbers are stored as decimal text, one per line, so ReadNum parses what WriteNum
 * wrote.
 */
package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.content.Context;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsFile;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvBytePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.res.FileResources;
import com.welvavik.products.seznam.res.PLATFORM.RES;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class CAbsFileData implements CAbsFile 
{

    String				m_FileName		= null;
    /**
     * Set only by OpenForRead: the file contents, their length, and the position that Read,
     * ReadBuf and ReadNum advance.
     */
    byte[]				m_pBuffer		= null;
    int					m_nLength		= 0;
    /**
     * Non-null only after OpenForWrite; holds one copied array per Write call until Close.
     */
    Vector				m_Vector		= null;
    int                 m_nOffset       = 0;

    CAbsFileData(C3gvStr filename)
    { 
        m_FileName = CAbsGeneralData.C3gvStr2String(filename);
    }
	
  	public static CAbsFile Create(C3gvStr FileName)
  	{	    
  	    CAbsFileData file = new CAbsFileData(FileName);
  	    // The object is returned even if opening failed; the error shows up in later calls.
  	    file.OpenForWrite();
  	    return file;
  	}
  	
  	public static CAbsFile Create(FileResources FileRes)
  	{
  		C3gvStr FileName = RES.GetFileName(FileRes);
  	    CAbsFileData file = new CAbsFileData(FileName);
  	    file.OpenForWrite();
  	    return file;
  	}
	  	
  	public static CAbsFile Open(C3gvStr FileName)
  	{
  	    CAbsFileData file = new CAbsFileData(FileName);
  	    file.OpenForRead();
  	    return file;
  	}
  	
  	public static CAbsFile Open(FileResources FileRes)
  	{
  		C3gvStr FileName = RES.GetFileName(FileRes);
  	    CAbsFileData file = new CAbsFileData(FileName);
  	    file.OpenForRead();
  	    return file;
  	}
	
  	boolean OpenForRead()
	{
		boolean res = false;
		// available() is taken as the full file length and read in one call; an empty or missing
		// file leaves the buffer null and returns false.
		try (FileInputStream file = App.GetApplication().openFileInput(m_FileName))
		{
			m_nLength = file.available();
			if (m_nLength >0)
			{
				m_pBuffer = new byte[m_nLength];
				file.read(m_pBuffer);
				res = true;
			}
		}
		catch (Throwable t)
		{
			System.out.println("CAbsFile.OpenForRead: "+t.toString());
			m_nLength = 0;
			m_pBuffer = null;
		}
		
		return res;
	}
	
	boolean OpenForWrite()
	{
		boolean res = false;
		try
		{
		    m_Vector = new Vector();
			// Removes any existing file now, before anything is written; Close later appends in
			// MODE_APPEND.
			App.GetApplication().deleteFile(m_FileName);
			res = true;
		}
		catch (Throwable t)
		{
			System.out.println("CAbsFile.OpenForWrite: "+t.toString());	
		}	
		return res;
	}
	
  	byte[] Chars2Bytes(char[] chars)
	{
		return Chars2Bytes(chars, chars.length);
	}
	
  	byte[] Chars2Bytes(char[] chars,int len)
	{
		byte[] bytes = new byte[len];
		for (int i=0; i<len; i++)
		{
			// Keeps only the low 8 bits of each char, which is exact for the digits, minus sign
			// and newline that WriteNum produces.
			bytes[i] = (byte)chars[i];
		}
		return bytes;
	}
	
  	public ABST_HRESULT Write(byte[] pBuffer, int nLen) 
	{
		try
		{
			int i;
			// Copies the first nLen bytes so the caller may reuse its buffer; an nLen beyond
			// pBuffer's length throws, and the method returns ABST_FIL_E_GENERAL.
			byte b[] = new byte[nLen];
			for (i=0; i<nLen; i++)
			{
				b[i] = pBuffer[i];
			}
			m_Vector.addElement(b);
			return ABST_HRESULT.ABST_S_OK;
		}
		catch (Throwable t)
		{
			System.out.println("CAbsFile.Write: "+t.toString());			
		}
		return ABST_HRESULT.ABST_FIL_E_GENERAL;
	}
	
  	public ABST_HRESULT WriteNum(long num) 
  	{
  		try
  		{
			// E.g. -42 becomes the four bytes minus, 4, 2, newline.
			String n =  (String.valueOf(num)) + "\n";
			byte[] bytes = Chars2Bytes(n.toCharArray());
			
			return Write(bytes, bytes.length);
  		}
  		catch (Throwable t)
  		{
  			System.out.println("CAbsFile.WriteNum: "+t.toString());
  		}
  		return ABST_HRESULT.ABST_FIL_E_GENERAL;
  	}
  	
  	public ABST_HRESULT Read(C3gvBytePtr pBuffer,
			C3gvIntPtr pLen) 
	{
		try
		{
			// Returns everything from the offset to the end and moves the offset there, so a
			// second Read yields a zero-length buffer.
			int len = m_nLength -m_nOffset;
			byte buf[] = new byte[len];
			for(int i=0; i<len; i++)
			{
				buf[i] = m_pBuffer[m_nOffset+i];
			}
			pBuffer.val = buf;
			pLen.val = len;
			m_nOffset += len;
			return ABST_HRESULT.ABST_S_OK;
		}
		catch (Throwable t)
		{
			System.out.println("CAbsFile.Read: "+t.toString());
		}
		return ABST_HRESULT.ABST_FIL_E_GENERAL;
	}
  	
  	public ABST_HRESULT ReadBuf(C3gvBytePtr pBuffer, int len) 
  	{
  		try
  		{
  			byte buf[] = new byte[len];
  			for (int i=0; i<len; i++)
  			{
  				// Reading past the end throws before m_nOffset moves, so a failed ReadBuf leaves
  				// the position unchanged.
  				buf[i] = m_pBuffer[m_nOffset+i];
  			}
  			
  			pBuffer.val = buf;
  			m_nOffset += len;
  			return ABST_HRESULT.ABST_S_OK;
  		}
  		catch (Throwable t)
  		{
  			System.out.println("CAbsFile.ReadBuf: "+t.toString());  			
  		}
		return ABST_HRESULT.ABST_FIL_E_GENERAL;   		
  		
  	}
  	
  	public ABST_HRESULT ReadNum(C3gvIntPtr num) 
	{
		try
		{
			if (num != null)
			{
				int number = 0;
				
				boolean minus=false, first = true;
				byte b;
				
				ABST_HRESULT res = ABST_HRESULT.ABST_S_OK;
				while(res == ABST_HRESULT.ABST_S_OK)
				{
					// If the buffer runs out before a newline, this throws, the method returns
					// ABST_FIL_E_GENERAL, and num is left untouched.
					b = m_pBuffer[m_nOffset++];

					if (first)
					{
						first = false;
						// A minus sign is accepted only as the first byte; e.g. the bytes minus,
						// 4, 2, newline give -42.
						if (b=='-')
						{
							minus = true;
							continue;
						}
					}
					
					if (b=='\n')
						break;
					
					if (b<'0' || b>'9')
					{
						// On a non-digit the partial number is still stored in num, and the offset
						// has already moved past the bad byte.
						res = ABST_HRESULT.ABST_FIL_E_GENERAL;
						break;
					}
					
					// Digits beyond the int range wrap around.
					number = number*10+(b-'0');
				}
				
				
				if (minus)
					number = -number;
				
				num.val = number;
				
				return res;
			}
			return ABST_HRESULT.ABST_FIL_E_INVALID_ARG;
		}
		catch (Throwable t)
		{
			System.out.println("CAbsFile.ReadNum: "+t.toString());
		}
		return ABST_HRESULT.ABST_FIL_E_GENERAL;
	}
	
  	public ABST_HRESULT Close() 
	{
		// A file opened for reading has no vector and closes with ABST_S_OK without touching
		// storage.
		if (m_Vector != null)
		{
			boolean res = false;

			int len = 0;
			// The first pass sums the chunk sizes and the second copies the chunks in order;
			// chunks of 3 and 2 bytes give one 5-byte array.
			for (int i=0;i<m_Vector.size();i++)
			{
				byte[] b = (byte[])m_Vector.elementAt(i);
				len+=b.length;
			}
			
			if (len>0)
			{
				byte[] bytes = new byte[len];
				
				int p=0;
				for (int i=0;i<m_Vector.size();i++)
				{
					byte[] b = (byte[])m_Vector.elementAt(i);
					int l =b.length;
					for (int ii=0;ii<l;ii++)
						bytes[p+ii] = b[ii];
					p+=l;
				}	
				
				try (FileOutputStream file = App.GetApplication().openFileOutput(m_FileName,Context.MODE_APPEND))
				{
					file.write(bytes);
					res = true;
				}
				catch (Throwable t)
				{
					System.out.println("CAbsFile.Close: "+t.toString());
				}
			}
			else
			{
				// Nothing was written, so this succeeds without opening the file.
				res = true;
			}
			return res== true? ABST_HRESULT.ABST_S_OK : ABST_HRESULT.ABST_FIL_E_GENERAL;
		}
		else
		{
			return ABST_HRESULT.ABST_S_OK;
		}
		
	}
  	
  	public ABST_HRESULT GetSize(C3gvIntPtr nLen) 
	{
		return ABST_HRESULT.ABST_FIL_E_NOT_SUPPORTED;
	}

	/**
	 * Create and Open resolve these names inside the app's private files directory.
	 */
	public static C3gvStr GetSettingsFileName()
    {		
		return CAbsGeneralData.String2C3gvStr("settings.dat");
    }

	public static C3gvStr GetHistoryFileName()
	{
		return CAbsGeneralData.String2C3gvStr("history.dat");
	}

	public static C3gvStr GetFavouritesFileName()
	{
		return CAbsGeneralData.String2C3gvStr("favourites.dat");
	}  	
  	
}
