/*
 * Places Android views on a RelativeLayout at absolute positions given on a 480 by 800 design
 * grid, converting every width, height, left and top value to screen pixels through
 * ScannerRadioTab.windW and windH. Each add method follows the same path: scale the four numbers,
 * build RelativeLayout.LayoutParams of the scaled size, put the scaled x and y into leftMargin and
 * topMargin, optionally set a background, then add the view to the given layout. zoom applies the
 * same height scaling to a drawable resource and returns the resized bitmap as a Drawable.
 * ScannerRadioTab.windW and windH must hold the screen size before any call; while they are 0,
 * every size and margin comes out 0.
 */
package mcc.news.radio.radioScanner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

public class AdaptScreen
{
	protected Context context;
	
	public AdaptScreen(Context contexts)
	{
		this.context = contexts;
	}
	
	/**
	 * Decodes the resource at full size, then scales it so both sides equal the source width run
	 * through screenTransformH twice; for example, with windH 1600 and a 100 by 50 bitmap, Zoom_H
	 * is 200 and both new sides are 400, giving scales 4.0 and 8.0.
	 */
	public Drawable zoom(int ResourcesId)
	{
		Resources res = context.getResources();
		// BitmapFactory.decodeResource returns null when the resource cannot be decoded as an
		// image, and getWidth on the next line then throws.
		Bitmap bitmap = BitmapFactory.decodeResource(res, ResourcesId);
	
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
	
		int Zoom_H = screenTransformH(width);
		int newWidth = screenTransformH(Zoom_H);
		int newHeight = screenTransformH(Zoom_H);
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float)newHeight) / height;
		System.out.println("sassssss:  "+scaleWidth+","+scaleHeight);
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap
				.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	
		return new BitmapDrawable(resizedBitmap);
	}
	
	/** Scales a horizontal value from the 480px design width to the screen width. */
	public int screenTransformW(int num)
	{
	    // Multiplies before dividing so small inputs keep precision in integer math; with windW
	    // 720, a value of 100 becomes 72000 / 480 = 150, and any remainder is dropped.
	    return num * ScannerRadioTab.windW / 480;
	}
	
	/** Scales a vertical value from the 800px design height to the screen height. */
	public int screenTransformH(int num)
	{
	    // Same integer rounding as the width version: with windH 1280, a value of 45 gives 57600 /
	    // 800 = 72.
	    return num * ScannerRadioTab.windH / 800;
	}
	
	/**
	 * Unlike addTextView, backColor here goes to setBackgroundResource, so it must be a resource
	 * id, not a packed ARGB color value.
	 */
	public void addLinearLayout(LinearLayout btn, int backColor, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
	    
	    btn.setBackgroundResource(backColor);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
		// addView throws if the view already has a parent, so each view can be placed through
		// these methods only once unless it is removed first.
		relativeLayout.addView(btn,lp1);
	}
	
	/**
	 * backColor is an ARGB color passed to setBackgroundColor; addTextView2 is the variant that
	 * takes a resource id instead.
	 */
	public void addTextView(TextView btn, int backColor, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
	    
	    btn.setBackgroundColor(backColor);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
		relativeLayout.addView(btn,lp1);
	}
	
	public void addTextView2(TextView btn, int resource, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
	    
	    btn.setBackgroundResource(resource);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
		relativeLayout.addView(btn,lp1);
	}
	
	public void addImageButton(ImageButton btn, int resource, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
        btn.setBackgroundResource(resource);
		
		relativeLayout.addView(btn,lp1);
	}
	
		public void addImageView(ImageView btn, int resource, int w, int h, int x, int y, RelativeLayout relativeLayout)
		{
			w = screenTransformW(w);
			h = screenTransformH(h);
			x = screenTransformW(x);
			y = screenTransformH(y);
			
			LayoutParams lp1 = new LayoutParams(w,h);
			
				lp1.leftMargin=x;
				lp1.topMargin=y;
				
				btn.setBackgroundResource(resource);
				
				relativeLayout.addView(btn,lp1);
		}
	
	public void addButton(Button btn, int resource, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
        btn.setBackgroundResource(resource);
		
		relativeLayout.addView(btn,lp1);
	}
	
	/**
	 * The EditText, SeekBar, ProgressBar and WebView variants only size and place the view and
	 * leave its background as it is.
	 */
	public void addEditText(EditText btn, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
		relativeLayout.addView(btn,lp1);
	}
	
	public void addSeekBar(SeekBar btn, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
		relativeLayout.addView(btn,lp1);
	}
	
	public void addProgressBar(ProgressBar btn, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
        
		relativeLayout.addView(btn,lp1);
	}
	
	public void addWeb(WebView btn, int w, int h, int x, int y, RelativeLayout relativeLayout)
	{
		w = screenTransformW(w);
		h = screenTransformH(h);
		x = screenTransformW(x);
		y = screenTransformH(y);
		
		LayoutParams lp1 = new LayoutParams(w,h);
        
		lp1.leftMargin=x;
        lp1.topMargin=y;
               
		relativeLayout.addView(btn,lp1);
	}

}
