/*
 * Turns a dialog's dismissal into a success call on a ResultCallback.
 */
package com.dalterio.sdk.core.utils;

import android.content.DialogInterface;
import android.os.Bundle;

import com.dalterio.sdk.core.interfaces.ResultCallback;

class DismissListener implements DialogInterface.OnDismissListener{

        private final ResultCallback callback;

        DismissListener(SdkHelper helper,final ResultCallback callback){
        	this.callback=callback;
        }

        
		/**
		 * Reports success with an empty Bundle however the dialog closed: back key, outside touch
		 * or code. A null callback is ignored.
		 */
		@Override
		public void onDismiss(DialogInterface dialog) {
			
			if (callback != null) {
				callback.onSuccess(new Bundle());
			}
			
		}
		
}
