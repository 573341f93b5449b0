package com.welvavik.products.seznam;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsGUIData;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.Android.PreviewView;
import com.welvavik.products.seznam.Android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start, as Android does it: launches App, plays the preview surface's callbacks, lets the
 * camera start and writes what the screen shows (the GUI back buffer) to target/scan-screen.png.
 * Not part of the test run; run it by name: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void WriteScanScreen() throws IOException
	{
		App app = Robolectric.buildActivity(App.class).setup().get();

		PreviewView preview = app.findViewById(R.id.PreviewView);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : holder.getCallbacks())
		{
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		// The back buffer is transparent where the camera preview shows; here the preview is black.
		Bitmap buffer = CAbsGUIData.GetGUI().GetBitmap();
		Bitmap screen = Bitmap.createBitmap(buffer.getWidth(), buffer.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(buffer, 0, 0, null);

		File file = new File(System.getProperty("buildDir", "target"), "scan-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		try
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		finally
		{
			out.close();
		}
		System.out.println("Scan screen written to " + file.getAbsolutePath());
	}
}
