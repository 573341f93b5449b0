/*
 * Contract for acting on content: browsing, dialling, adding contacts and calendar events, sending
 * mail or SMS, joining Wi-Fi and finding places on a map. Each action returns an ABST_HRESULT. The
 * Get...Style methods report through a C3gvExecuterStylePtr holder, and events go to the callback
 * set with SetCallBack as CAbsEvents.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvExecuterStylePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVCard;
import com.welvavik.products.seznam.C3gvInclude.ResultInfo.C3gvResInfoVcalendar;

public interface CAbsExecuter 
{	
	public interface ABSEXECUTER_CALLBACK_FUNC 
	{
		public void OnExecuterEvent(CAbsExecuter executer, CAbsEvents event); 
	}
	
	public ABST_HRESULT Start();
	
	public ABST_HRESULT End();
	
	public ABST_HRESULT SetCallBack(ABSEXECUTER_CALLBACK_FUNC callback);
	
	public ABST_HRESULT GetBrowsingStyle(C3gvExecuterStylePtr execu_style);
	
	public ABST_HRESULT GetContactStyle(C3gvExecuterStylePtr execu_style);
	
	public ABST_HRESULT GetCalendarStyle(C3gvExecuterStylePtr execu_style);
	
	public ABST_HRESULT GetEMailStyle(C3gvExecuterStylePtr execu_style);
	
	public ABST_HRESULT GetSMSStyle(C3gvExecuterStylePtr execu_style);
	
	public ABST_HRESULT Browse(C3gvStr url);
	
	public ABST_HRESULT Register(C3gvStr forma_id, C3gvStr id, C3gvStr page);
	
	/**
	 * There are two Dial overloads: this one also takes confirm_message, while the other dials
	 * number alone.
	 */
	public ABST_HRESULT Dial(C3gvStr number, C3gvStr confirm_message);
	
	public ABST_HRESULT Dial(C3gvStr number);
	
	public ABST_HRESULT VideoDial(C3gvStr number);
	
	public ABST_HRESULT AddContact(C3gvResInfoVCard ri_details);
	
	public ABST_HRESULT AddCalendarEvent(C3gvResInfoVcalendar ri_details);
	
	/**
	 * All popup text, including both button captions, is supplied by the caller as C3gvStr values.
	 */
	public ABST_HRESULT DisplayRatingPopup(C3gvStr sTitle, 
			C3gvStr sMessage, C3gvStr rate_button_name, C3gvStr later_button_name );
	
	public ABST_HRESULT WiFiConnect(C3gvStr ssid, C3gvStr auth_mode, C3gvStr wifi_password );
	
	public ABST_HRESULT SendEMail(C3gvStr mail_to, C3gvStr subject, C3gvStr body);
	
	public ABST_HRESULT SendSMS(C3gvStr numbers, C3gvStr sms_body );
	
	public ABST_HRESULT FindOnMap(C3gvStr location, C3gvStr latitude, C3gvStr longitude);
}
