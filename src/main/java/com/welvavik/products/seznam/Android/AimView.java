package com.welvavik.products.seznam.Android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvColor;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvVector;
import com.welvavik.products.seznam.C3gvInclude.C3gvVectorValue;

/**
 * Viewfinder drawn over the camera preview. The camera gives the preview rect and the viewfinder:
 * a size in percent of the smaller side of that rect, and pieces (C3gvVectorValue) whose start,
 * width and height are percentages of the square of that size centred in the rect.
 */
public class AimView extends View
{
	static AimView This = null;
	
	static C3gvRect m_RectView = null;
	static int m_nPercentSize = 0;
	static C3gvArray m_Vectors = null;
	static C3gvColor m_Color = null;
	
	Paint m_pPaint;
	
	public AimView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		m_pPaint = new Paint();
		m_pPaint.setStyle(Paint.Style.FILL);
		
		This = this;
	}
	
	public static void SetRectView(C3gvRect rect)
	{
		m_RectView = (rect!=null) ? new C3gvRect(rect) : null;
		Refresh();
	}
	
	public static void SetViewfinder(int percentSize, C3gvArray vectors, C3gvColor color)
	{
		m_nPercentSize = percentSize;
		m_Vectors = vectors;
		m_Color = (color!=null) ? new C3gvColor(color) : null;
		Refresh();
	}
	
	static void Refresh()
	{
		if(This!=null)
		{
			This.postInvalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		C3gvRect r = m_RectView;
		C3gvArray vectors = m_Vectors;
		if(r==null || vectors==null || m_Color==null)
		{
			return;
		}
		
		int mindim = (r.m_nW<r.m_nH) ? r.m_nW : r.m_nH;
		int side = m_nPercentSize*mindim/100;
		int left = r.m_nX + (r.m_nW-side)/2;
		int top = r.m_nY + (r.m_nH-side)/2;
		
		m_pPaint.setColor(m_Color.m_nARGB);
		for(int i=0; i<vectors.Count(); i++)
		{
			C3gvVector v = ((C3gvVectorValue)vectors.ValAt(i)).m_Item;
			int x = left + v.m_nStratX*side/100;
			int y = top + v.m_nStratY*side/100;
			int w = v.m_nWidth*side/100;
			int h = v.m_nHeight*side/100;
			canvas.drawRect(x, y, x+(w>0 ? w : 1), y+(h>0 ? h : 1), m_pPaint);
		}
	}
}
