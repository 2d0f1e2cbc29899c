/*
 * Dialog preference for sound volume. It reads its min, max and default values from XML attributes
 * and shows a seek bar offset so that progress 0 means the minimum. While the user drags, the
 * chosen value is kept in mCurrentValue. It is persisted only when the dialog closes with the
 * positive button, and the summary formats the stored number into the summary string.
 */
package com.torretra.tromboneslidepositionchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarPreferenceSoundVolume extends DialogPreference
		implements SeekBar.OnSeekBarChangeListener {
	private SeekBar mSeekBar;
	private TextView mValueText;
	private final int mminValue;
	private final int mmaxValue;
	private int mCurrentValue;
	private int mdefaultValue;
	private static final int DEFAULT_MIN_VALUE = 0; // min value Default
	private static final int DEFAULT_MAX_VALUE = 100; // max value Default
	/**
	 * Fallback used when the XML has no android defaultValue attribute.
	 */
	private static final int DEFAULT_CURRENT_VALUE = 80; // current value Default
	// namespace of the application's own attributes
	private static final String PREFERENCE_NS = "http://schemas.android.com/apk/res/com.torretra.tromboneslidepositionchart";
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android"; // look in xml
	private static final String ATTR_MIN_VALUE = "minValueSoundVolume";
	private static final String ATTR_MAX_VALUE = "maxValueSoundVolume";
	private static final String ATTR_DEFAULT_VALUE = "defaultValue";

	public SeekBarPreferenceSoundVolume(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Min and max come from the app's own attribute namespace and the default from the android
		// namespace; each falls back to the constants above when the attribute is missing.
		mminValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE,
				DEFAULT_MIN_VALUE);

		mmaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE,
				DEFAULT_MAX_VALUE);

		mdefaultValue = attrs.getAttributeIntValue(ANDROID_NS,
				ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);

	}

	@Override
	protected View onCreateDialogView() {

		// The stored value is reloaded each time the dialog opens, so a drag that ended with
		// cancel is discarded.
		mCurrentValue = getPersistedInt(mdefaultValue);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.seekbar_sound_volume, null);

		((TextView) view.findViewById(R.id.min_value)).setText(Integer
				.toString(mminValue));
		((TextView) view.findViewById(R.id.max_value)).setText(Integer
				.toString(mmaxValue));

		mSeekBar = (SeekBar) view.findViewById(R.id.seek_bar_sound_volume);
		// The bar runs from 0 to max−min: with min 20 and max 100, a stored 80 puts the thumb at
		// progress 60.
		mSeekBar.setMax(mmaxValue - mminValue);
		mSeekBar.setProgress(mCurrentValue - mminValue); 
		mSeekBar.setOnSeekBarChangeListener(this);

		mValueText = (TextView) view.findViewById(R.id.current_value);
		mValueText.setText(Integer.toString(mCurrentValue));

		return view;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

		if (positiveResult) {
			if (shouldPersist())
				persistInt(mCurrentValue);
			notifyChanged();

		}

	}

	@Override
	public CharSequence getSummary() {

		// The summary text is used as a format pattern; for example, "Volume %d" with a stored 80
		// yields "Volume 80".
		String summary = super.getSummary().toString();
		int value = getPersistedInt(mdefaultValue);
		return String.format(summary, value);
	}

	@Override // this part is necessary for onDialogClosed(boolean positiveResult)
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {

		// Turns progress back into a value: progress 60 with min 20 gives 80.
		mCurrentValue = mminValue + value;
		mValueText.setText(Integer.toString(mCurrentValue));

	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
	}

	@Override
	protected Object onGetDefaultValue(TypedArray ta, int index) {
		return ta.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// When restoring, 0 is the fallback; setValue then caps the value at max and persists it
		// only if it differs from mCurrentValue.
		setValue(restoreValue ? getPersistedInt(0) : (Integer) defaultValue);
	}

	public void setValue(int value) {

		if (value > mmaxValue)
			value = mmaxValue;

		if (value < 0)
			value = mminValue;

		if (value != mCurrentValue) {
			mCurrentValue = value;
			persistInt(value);
			notifyChanged();
		}
	}
}
