package mcc.news.radio.radioScanner;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.Stack;
import java.util.UUID;

/**
 * Shows one embedded activity at a time inside getMainView; stack2 holds the intents shown, with
 * the current screen on top.
 */
public abstract class MyActivityGroup extends ActivityGroup {
	Stack<Intent> stack2;
	/** The id of the embedded activity shown now; it is destroyed when another replaces it. */
	String shownId;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.stack2 = new Stack<Intent>();
		
	}

    void addView(Intent intent){
    	// A new random id starts a fresh embedded activity instead of returning an earlier one, so
    	// the one shown before is never shown again.
    	String NewId = UUID.randomUUID().toString();
    	getMainView().removeAllViews();
    	Window window = getLocalActivityManager().startActivity(NewId, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));      
    	if (shownId != null) getLocalActivityManager().destroyActivity(shownId, true);
    	shownId = NewId;

    	View view = window.getDecorView();

    	getMainView().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

    	getMainView().requestFocus();

    	this.stack2.add(intent);
    	
    }
    
    /**
     * Drops the current intent and shows the one below without pushing it again. The stack needs
     * at least two entries, or EmptyStackException is thrown.
     */
    void pop (){
    	this.stack2.pop();
    	Intent intent = this.stack2.lastElement();
    	String NewId = UUID.randomUUID().toString();
    	getMainView().removeAllViews();
    	Window window = getLocalActivityManager().startActivity(NewId, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    	getLocalActivityManager().destroyActivity(shownId, true);
    	shownId = NewId;

    	View view = window.getDecorView();

    	getMainView().addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

    	getMainView().requestFocus();
    	
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    abstract LinearLayout getMainView();
}
