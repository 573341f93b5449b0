/*
 * Holds a parsed contact as public fields. Each number, e-mail, address and URL slot is paired
 * with a FIELD_TYPE that marks it as home, work, cell, fax or pager. The type is always VCARD.
 * Copy rebuilds every field into a new instance.
 */
package com.welvavik.products.seznam.C3gvInclude.ResultInfo;

import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;

/**
 * A contact (vCard or MECARD). The parser fills the fields after construction; m_strTitle is the
 * job title there. Fields not found stay empty, their types NONE. The raw contact text argument
 * is not kept (nothing reads it).
 */
public class C3gvResInfoVCard extends C3gvResultInfo
{
	/**
	 * Type of a number, e-mail, address or URL field. GetFieldTypeTitle in CParser switches on val.
	 */
	public static class FIELD_TYPE
	{
		/**
		 * Int codes that can serve as case labels; each shared instance below carries one of them
		 * in val, so HOME.val is 1.
		 */
		public static final int _NONE = 	0;
		public static final int _HOME = 	1;
		public static final int _WORK = 	2;
		public static final int _CELL = 	3;
		public static final int _FAX = 		4;
		public static final int _PAGER = 	5;

		public int val;

		/**
		 * Package-private, so outside this package the six shared instances are the only
		 * FIELD_TYPE objects.
		 */
		FIELD_TYPE(int _val)
		{
			val = _val;
		}

		public static final FIELD_TYPE NONE = 	new FIELD_TYPE(FIELD_TYPE._NONE);
		public static final FIELD_TYPE HOME = 	new FIELD_TYPE(FIELD_TYPE._HOME);
		public static final FIELD_TYPE WORK = 	new FIELD_TYPE(FIELD_TYPE._WORK);
		public static final FIELD_TYPE CELL = 	new FIELD_TYPE(FIELD_TYPE._CELL);
		public static final FIELD_TYPE FAX = 	new FIELD_TYPE(FIELD_TYPE._FAX);
		public static final FIELD_TYPE PAGER = 	new FIELD_TYPE(FIELD_TYPE._PAGER);
	}

	public C3gvStr m_strName = new C3gvStr();
	public C3gvStr m_strPhoneticName = new C3gvStr();
	public C3gvStr m_strNick = new C3gvStr();
	/**
	 * Has no initializer; the constructor always sets it from its title argument.
	 */
	public C3gvStr m_strTitle;
	public C3gvStr m_strOrganization = new C3gvStr();
	public C3gvStr m_strNum = new C3gvStr();
	public C3gvStr m_strNum2 = new C3gvStr();
	public C3gvStr m_strNum3 = new C3gvStr();
	public C3gvStr m_strNum4 = new C3gvStr();
	public C3gvStr m_strEmail = new C3gvStr();
	public C3gvStr m_strEmail2 = new C3gvStr();
	public C3gvStr m_strUrl = new C3gvStr();
	public C3gvStr m_strUrl2 = new C3gvStr();
	public C3gvStr m_strAddr = new C3gvStr();
	public C3gvStr m_strAddr2 = new C3gvStr();
	public C3gvStr m_strInfo = new C3gvStr();
	public C3gvDateInfo m_dateBirthday = new C3gvDateInfo();

	/**
	 * Each slot starts at the shared NONE instance, so an unset slot compares equal to
	 * FIELD_TYPE.NONE by identity.
	 */
	public FIELD_TYPE m_nNumType = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nNum2Type = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nNum3Type = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nNum4Type = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nEmailType = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nEmail2Type = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nAddrType = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nAddr2Type = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nUrlType = FIELD_TYPE.NONE;
	public FIELD_TYPE m_nUrl2Type = FIELD_TYPE.NONE;

	public C3gvResInfoVCard(C3gvStr title, C3gvStr raw)
	{
		m_strTitle = new C3gvStr(title);
	}

	public C3gvResultType GetResultType()
	{
		return C3gvResultType.VCARD;
	}

	C3gvResultInfo Copy()
	{
		// The title goes through the constructor, which builds its own C3gvStr from it. The raw
		// text is passed empty because the constructor ignores it.
		C3gvResInfoVCard res = new C3gvResInfoVCard(m_strTitle, new C3gvStr());
		// Each string field is replaced by a new C3gvStr built from the source field, so the copy
		// does not share these string objects with the source.
		res.m_strName = new C3gvStr(m_strName);
		res.m_strPhoneticName = new C3gvStr(m_strPhoneticName);
		res.m_strNick = new C3gvStr(m_strNick);
		res.m_strOrganization = new C3gvStr(m_strOrganization);
		res.m_strNum = new C3gvStr(m_strNum);
		res.m_strNum2 = new C3gvStr(m_strNum2);
		res.m_strNum3 = new C3gvStr(m_strNum3);
		res.m_strNum4 = new C3gvStr(m_strNum4);
		res.m_strEmail = new C3gvStr(m_strEmail);
		res.m_strEmail2 = new C3gvStr(m_strEmail2);
		res.m_strUrl = new C3gvStr(m_strUrl);
		res.m_strUrl2 = new C3gvStr(m_strUrl2);
		res.m_strAddr = new C3gvStr(m_strAddr);
		res.m_strAddr2 = new C3gvStr(m_strAddr2);
		res.m_strInfo = new C3gvStr(m_strInfo);
		res.m_dateBirthday = new C3gvDateInfo(m_dateBirthday);
		// Type fields are assigned by reference, so the copy and the source point at the same
		// shared FIELD_TYPE instances.
		res.m_nNumType = m_nNumType;
		res.m_nNum2Type = m_nNum2Type;
		res.m_nNum3Type = m_nNum3Type;
		res.m_nNum4Type = m_nNum4Type;
		res.m_nEmailType = m_nEmailType;
		res.m_nEmail2Type = m_nEmail2Type;
		res.m_nAddrType = m_nAddrType;
		res.m_nAddr2Type = m_nAddr2Type;
		res.m_nUrlType = m_nUrlType;
		res.m_nUrl2Type = m_nUrl2Type;
		return res;
	}
}
