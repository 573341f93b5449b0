/*
 * Open file handle whose sizes, counts and numbers come back through holder arguments; Read takes
 * its count through count_ptr, while ReadBuf takes a plain int count.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvBytePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;

public interface CAbsFile 
{
	public ABST_HRESULT Close();
	
	public ABST_HRESULT GetSize(C3gvIntPtr size_ptr);
	
	public ABST_HRESULT Read(C3gvBytePtr str_ptr, C3gvIntPtr count_ptr);
	
	public ABST_HRESULT ReadBuf(C3gvBytePtr read_buffer, int count);
	
	public ABST_HRESULT Write(byte[] buffer, int size);
	
	public ABST_HRESULT WriteNum(long num);
	
	public ABST_HRESULT ReadNum(C3gvIntPtr num_ptr);
}
