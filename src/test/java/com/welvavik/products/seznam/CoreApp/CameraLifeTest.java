/*
 * Checks when the app opens, releases and reopens the camera: the power-save timeout, a
 * preview-format error, window focus loss, leaving by back or exit, and sharing the last frame
 * with key 0. Every test calls StartApp itself, so one can change the camera's default format
 * first. The camera is read through GetCamera, which is null once released, and checked through
 * Robolectric's shadow camera states.
 */
package com.welvavik.products.seznam.CoreApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.view.KeyEvent;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsCameraData;
import com.welvavik.products.seznam.Android.AppView;
import com.welvavik.products.seznam.Android.MyFrameLayout;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class CameraLifeTest extends AppTestBase
{
	CPreviewView Scan()
	{
		// Valid only while the scan screen is showing.
		return (CPreviewView)m_Core.m_pView;
	}

	static void PressKey(int keyCode)
	{
		// Goes through the Android view's onKeyDown, unlike Key, so Android key codes are mapped
		// by the app.
		AppView.GetView().onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		Idle(50);
	}

	/**
	 * The device's camera delivers frames in this format by default; the app reads it on its
	 * first look at the camera.
	 */
	static void SetCameraFormat(int format)
	{
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewFormat(format);
		camera.setParameters(parameters);
		camera.release();
		// Opening a camera only to set its format, then releasing it; ResetCameraSize is called so
		// the next StartApp takes up the new format.
		CAbsCameraData.ResetCameraSize();
	}

	@Test
	public void PowerSaveTimeoutStopsCameraAndTapRestartsIt()
	{
		StartApp();
		Camera camera = GetCamera();
		assertTrue(shadowOf(camera).isPreviewing());

		Idle(59000);
		assertTrue(shadowOf(camera).isPreviewing());
		// At 59 s the preview still runs; 2 s more, 61 s in all, passes the timeout and releases
		// the camera.
		Idle(2000);
		assertTrue(shadowOf(camera).isReleased());
		assertSame(CPreviewView.STATUS.TIMEOUT, Scan().m_nStatus);
		assertTrue(Scan().m_pAltTextViewer.IsVisible());

		// After the tap a new camera is opened, so GetCamera is read again rather than reusing
		// camera.
		Tap(Scan().m_DisplayRect);
		Idle(200);
		assertTrue(shadowOf(GetCamera()).isPreviewing());
		assertFalse(Scan().m_pAltTextViewer.IsVisible());
	}

	@Test
	public void CameraErrorShowsMessageAndTapResumes()
	{
		// With YV12 the first preview callback ends in an error; the finally block restores NV21
		// so later tests start with the usual format.
		SetCameraFormat(ImageFormat.YV12);
		try
		{
			StartApp();
			Camera camera = GetCamera();
			shadowOf(camera).invokePreviewCallback(BlankFrame());
			Idle(50);
			assertTrue(shadowOf(camera).isReleased());
			assertSame(CPreviewView.STATUS.ERROR, Scan().m_nStatus);
			assertTrue(Scan().m_pTextViewer.IsVisible());

			// The tap targets the message text itself.
			Tap(Scan().m_pTextViewer.GetRect());
			Idle(200);
			assertTrue(shadowOf(GetCamera()).isPreviewing());
			assertFalse(Scan().m_pTextViewer.IsVisible());
		}
		finally
		{
			SetCameraFormat(ImageFormat.NV21);
		}
	}

	/**
	 * Focus lost stops the camera into the resume screen, which waits for a tap after focus comes
	 * back.
	 */
	@Test
	public void FocusLostReleasesCameraAndFocusBackReopensItOnTap()
	{
		StartApp();
		Camera camera = GetCamera();
		MyFrameLayout frame = (MyFrameLayout)AppView.GetView().getParent();

		// Focus changes are sent to the frame layout that holds the app view.
		frame.onWindowFocusChanged(false);
		Idle(50);
		assertTrue(shadowOf(camera).isReleased());
		assertNull(GetCamera());

		frame.onWindowFocusChanged(true);
		Idle(200);
		assertTrue(m_App.IsActive());
		// Regaining focus makes the app active again but leaves the camera closed; only the tap
		// reopens it.
		assertNull(GetCamera());
		Tap(Scan().m_DisplayRect);
		Idle(200);
		assertTrue(shadowOf(GetCamera()).isPreviewing());
	}

	@Test
	public void BackAndExitOnScanScreenReleaseCameraAndFinish() throws InterruptedException
	{
		StartApp();
		Camera camera = GetCamera();
		// Counted before leaving, so the loss of exactly one thread can be checked.
		long threads = EngineThreads();
		PressKey(KeyEvent.KEYCODE_BACK);
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(m_App.isFinishing());
		// Leaving ends the engine's decode thread.
		assertEquals(threads - 1, EngineThreads());

		RestartApp();
		camera = GetCamera();
		// USER_EXIT is sent straight to the core as a view event.
		m_Core.OnViewEvent(CAbsEvents.USER_EXIT);
		assertTrue(shadowOf(camera).isReleased());
		assertTrue(m_App.isFinishing());
	}

	@Test
	public void KeyZeroAfterFrameSendsCameraImage() throws IOException
	{
		StartApp();
		PressKey(KeyEvent.KEYCODE_0);
		// Before any frame has arrived, key 0 starts nothing.
		assertNull(shadowOf(m_App).getNextStartedActivity());

		shadowOf(GetCamera()).invokePreviewCallback(BlankFrame());
		Idle(50);
		PressKey(KeyEvent.KEYCODE_0);
		Intent intent = shadowOf(m_App).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("image/png", intent.getType());
		Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		// The PNG is read from the file path in the stream URI, and its size must equal the
		// preview's.
		byte[] png = Files.readAllBytes(new File(uri.getPath()).toPath());
		Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(PreviewSize().width, image.getWidth());
		assertEquals(PreviewSize().height, image.getHeight());
	}
}
