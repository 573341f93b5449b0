package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsFont;
import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.AppView;
import com.welvavik.products.seznam.C3gvInclude.C3gvAlign;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvPoint;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvTextOrientation;

/**
 * CAbsGUI on an offscreen ARGB bitmap the size of the display; AppView shows it. A repaint runs
 * App.Draw(rect), in which the current screen draws between Start and End. While a repaint of a
 * part of the screen runs, drawing is clipped to that part, so the rest of the buffer stays as it
 * was.
 */
public class CAbsGUIData implements CAbsGUI
{
	static CAbsGUIData This = null;
	
	Bitmap m_pBitmap;
	Canvas m_pCanvas;
	Paint m_pPaint;
	/**
	 * DrawRect's paint: fills and sets the pixels, alpha included.
	 */
	Paint m_pFillPaint;
	Handler m_pHandler;
	
	/**
	 * Open Start calls.
	 */
	int m_nDepth;
	
	/**
	 * The part being repainted by UpdateNow(rect); null while nothing or the whole screen is.
	 */
	C3gvRect m_ClipRect;
	
	/**
	 * The repaint Update has posted and not run yet; null when none is pending.
	 */
	C3gvRect m_PendingRect;
	
	CAbsGUIData()
	{
		C3gvRect r = App.GetDevice().displayrect;
		m_pBitmap = Bitmap.createBitmap(r.m_nW>0 ? r.m_nW : 1, r.m_nH>0 ? r.m_nH : 1, Bitmap.Config.ARGB_8888);
		m_pCanvas = new Canvas(m_pBitmap);
		m_pPaint = new Paint();
		m_pFillPaint = new Paint();
		m_pFillPaint.setStyle(Paint.Style.FILL);
		m_pFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		m_pHandler = new Handler(Looper.getMainLooper());
		m_nDepth = 0;
		m_ClipRect = null;
		m_PendingRect = null;
	}
	
	/**
	 * A new back buffer for the current display size; it becomes the one GetGUI returns.
	 */
	public static CAbsGUIData Create()
	{
		This = new CAbsGUIData();
		return This;
	}
	
	public static CAbsGUIData GetGUI()
	{
		if(This==null)
		{
			Create();
		}
		return This;
	}
	
	public Bitmap GetBitmap()
	{
		return m_pBitmap;
	}
	
	/**
	 * Begins a frame; everything drawn until End is shifted right by xdraw pixels.
	 */
	public ABST_HRESULT Start(int xdraw)
	{
		m_pCanvas.save();
		m_nDepth++;
		if(m_ClipRect!=null)
		{
			m_pCanvas.clipRect(m_ClipRect.m_nX, m_ClipRect.m_nY, m_ClipRect.m_nX+m_ClipRect.m_nW, m_ClipRect.m_nY+m_ClipRect.m_nH);
		}
		m_pCanvas.translate(xdraw, 0);
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT End()
	{
		if(m_nDepth>0)
		{
			m_nDepth--;
			m_pCanvas.restore();
		}
		AppView view = AppView.GetView();
		if(view!=null)
		{
			view.postInvalidate();
		}
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT Update()
	{
		return Update(null);
	}
	
	/**
	 * Posts a repaint of rect (null: the whole screen) to the main thread. Requests made before
	 * it runs are joined: the same rect stays, different rects become the whole screen.
	 */
	public ABST_HRESULT Update(C3gvRect rect)
	{
		C3gvRect r = (rect!=null) ? new C3gvRect(rect) : GetScreenRect();
		synchronized(this)
		{
			if(m_PendingRect!=null)
			{
				if(!m_PendingRect.IsEqual(r))
				{
					m_PendingRect = GetScreenRect();
				}
				return ABST_HRESULT.ABST_S_OK;
			}
			m_PendingRect = r;
		}
		m_pHandler.post(new Runnable()
		{
			public void run()
			{
				C3gvRect pending;
				synchronized(CAbsGUIData.this)
				{
					pending = m_PendingRect;
					m_PendingRect = null;
				}
				if(pending!=null)
				{
					UpdateNow(pending);
				}
			}
		});
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT UpdateNow()
	{
		return UpdateNow(null);
	}
	
	/**
	 * Repaints rect (null: the whole screen) at once.
	 */
	public ABST_HRESULT UpdateNow(C3gvRect rect)
	{
		C3gvRect r = (rect!=null) ? new C3gvRect(rect) : GetScreenRect();
		C3gvRect clip = m_ClipRect;
		m_ClipRect = r;
		try
		{
			App.Draw(r);
		}
		finally
		{
			m_ClipRect = clip;
		}
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/**
	 * Sets the pixels of rect to color, alpha included: a transparent colour clears the rect, so
	 * the camera preview under AppView shows through it.
	 */
	public ABST_HRESULT DrawRect(C3gvRect rect, C3gvColor color)
	{
		if(rect==null || color==null)
		{
			return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		}
		m_pFillPaint.setColor(color.m_nARGB);
		m_pCanvas.drawRect(rect.m_nX, rect.m_nY, rect.m_nX+rect.m_nW, rect.m_nY+rect.m_nH, m_pFillPaint);
		return ABST_HRESULT.ABST_S_OK;
	}
	
	public ABST_HRESULT DrawLine(C3gvPoint from, C3gvPoint to, C3gvColor color)
	{
		if(from==null || to==null || color==null)
		{
			return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		}
		m_pPaint.setColor(color.m_nARGB);
		m_pPaint.setStyle(Paint.Style.STROKE);
		m_pPaint.setStrokeWidth(0);
		m_pCanvas.drawLine(from.m_nX, from.m_nY, to.m_nX, to.m_nY, m_pPaint);
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/**
	 * One line of text in the font's paint, placed in rect by align and clipped to rect. Only
	 * LEFT2RIGHT exists, so the orientation is not read.
	 */
	public ABST_HRESULT DrawText(C3gvStr str, C3gvRect rect, C3gvAlign align, C3gvColor color, CAbsFont font, C3gvTextOrientation orientation)
	{
		if(str==null || rect==null || color==null)
		{
			return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		}
		Paint paint = (font instanceof CAbsFontData) ? new Paint(((CAbsFontData)font).GetPaint()) : new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color.m_nARGB);
		
		String text = CAbsGeneralData.C3gvStr2String(str);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int w = (int)Math.ceil(paint.measureText(text));
		int h = (int)Math.ceil(fm.descent - fm.ascent);
		
		int x = rect.m_nX + AlignOffset(ColumnOf(align), rect.m_nW, w);
		int y = rect.m_nY + AlignOffset(RowOf(align), rect.m_nH, h);
		
		m_pCanvas.save();
		m_pCanvas.clipRect(rect.m_nX, rect.m_nY, rect.m_nX+rect.m_nW, rect.m_nY+rect.m_nH);
		m_pCanvas.drawText(text, x, y - fm.ascent, paint);
		m_pCanvas.restore();
		return ABST_HRESULT.ABST_S_OK;
	}
	
	/**
	 * A CAbsImageData bitmap placed in rect by align and clipped to rect.
	 */
	public ABST_HRESULT DrawImage(CAbsImage image, C3gvRect rect, C3gvAlign align)
	{
		if(!(image instanceof CAbsImageData) || rect==null)
		{
			return ABST_HRESULT.ABST_GC_E_INVALID_ARG;
		}
		Bitmap bitmap = ((CAbsImageData)image).GetBitmap();
		if(bitmap==null)
		{
			return ABST_HRESULT.ABST_GC_E_GENERAL;
		}
		int x = rect.m_nX + AlignOffset(ColumnOf(align), rect.m_nW, bitmap.getWidth());
		int y = rect.m_nY + AlignOffset(RowOf(align), rect.m_nH, bitmap.getHeight());
		
		m_pCanvas.save();
		m_pCanvas.clipRect(rect.m_nX, rect.m_nY, rect.m_nX+rect.m_nW, rect.m_nY+rect.m_nH);
		m_pCanvas.drawBitmap(bitmap, x, y, null);
		m_pCanvas.restore();
		return ABST_HRESULT.ABST_S_OK;
	}
	
	C3gvRect GetScreenRect()
	{
		return new C3gvRect(App.GetDevice().displayrect);
	}
	
	/**
	 * 0 top, 1 middle, 2 bottom (align 1-3, 4-6, 7-9); any other value is top.
	 */
	static int RowOf(C3gvAlign align)
	{
		return (align!=null && align.val>=1 && align.val<=9) ? (align.val-1)/3 : 0;
	}
	
	/**
	 * 0 left, 1 center, 2 right; any other value is left.
	 */
	static int ColumnOf(C3gvAlign align)
	{
		return (align!=null && align.val>=1 && align.val<=9) ? (align.val-1)%3 : 0;
	}
	
	/**
	 * Offset of an item of size item in a space of size space: at the start, centred or at the end.
	 */
	static int AlignOffset(int pos, int space, int item)
	{
		switch(pos)
		{
		case 1:
			return (space-item)/2;
		case 2:
			return space-item;
		default:
			return 0;
		}
	}
}
