/*
 * Shows a guide asking whether to upload contacts, with deny and confirm buttons whose listeners
 * each receive this fragment. hostListener holds the host activity when it implements
 * DialogNavigator.
 */
package com.brarofen.wan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvilin.R;
import com.brarofen.wan.utils.LogHelper;

public class UseContactsFragment extends Fragment {
	public static final UseContactsFragment newInstance() {
		return new UseContactsFragment();
	}

	private View guideView;
	DialogNavigator hostListener;

	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// The request is logged under the register-dialog entrance on every attach, before the
		// host cast.
		LogHelper.showRequestUploadContacts(LogHelper.RequestUploadContactsEntrance.REGISTER_DIALOG);
		try {
			hostListener = ((DialogNavigator) activity);
			return;
		} catch (ClassCastException ignored) {
		}

	}

	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params declared on the layout's root are not applied.
		this.guideView = inflater.inflate(R.layout.wan_account_guide, null);

		Button denyButton = (Button) this.guideView
				.findViewById(R.id.contact_deny);
		Button confirmButton = (Button) this.guideView
				.findViewById(R.id.contact_confirm);
		denyButton.setOnClickListener(new DenyClickListener(this));
	
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		return this.guideView;
	}

	
}
