/*
 * Builds a slide position chart from a fixed table of open partials and plays a tapped note. chart
 * fills a TreeMap keyed by MIDI note number, so onCreate reads it lowest note first into two
 * parallel lists, the row text and the note numbers. Their shared index maps a tapped row back to
 * its note, and playNote fills the one Midi object, then writes and plays a file.
 */
package com.torretra.tromboneslidepositionchart;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torretra.midi.Midi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Slide position chart of the tenor trombone. A tapped note is played through Midi.
 */
public class FingeringActivity extends Menu4AllActivities {

	// open slide (1st position) partials of the B flat tenor trombone, as MIDI note numbers
	static final int[] partials = { 46, 53, 58, 62, 65, 68, 70, 72, 74 };
	/**
	 * Indexed by note % 12, with index 0 as C, so every MIDI note number maps to a name.
	 */
	static final String[] note_names = { "C", "Db", "D", "Eb", "E", "F",
			"Gb", "G", "Ab", "A", "Bb", "B" };

	final Midi midi = new Midi();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fingering);

		// Same key as MainActivity; no extra (the menu) means the simple trombone.
		boolean tenor_double = "trombone_tenor_double".equals(getIntent()
				.getStringExtra(MainActivity.intent_extra));

		final List<Integer> notes = new ArrayList<Integer>();
		List<String> rows = new ArrayList<String>();
		for (Map.Entry<Integer, String> row : chart(tenor_double).entrySet()) {
			notes.add(row.getKey());
			// Row label example: note 46 gives note_names[10], "Bb", and octave 46 / 12 - 1 = 2,
			// so the row reads "Bb2: 1".
			rows.add(note_names[row.getKey() % 12] + (row.getKey() / 12 - 1)
					+ ": " + row.getValue());
		}

		ListView list = (ListView) findViewById(R.id.listView_fingering);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				playNote(notes.get(position));
			}
		});
	}

	/**
	 * Each note with its positions, lowest note first. Each position past the first lowers a
	 * partial by one semitone; the trigger (F attachment) series lies five semitones lower.
	 */
	static TreeMap<Integer, String> chart(boolean tenor_double) {
		TreeMap<Integer, String> chart = new TreeMap<Integer, String>();
		addPositions(chart, 0, 7, "");
		// The trigger positions T1 to T6 are appended after the open ones already stored, so note
		// 48 reads "6, T1, T6".
		if (tenor_double)
			addPositions(chart, 5, 6, "T");
		return chart;
	}

	private static void addPositions(TreeMap<Integer, String> chart,
			int lower, int positions, String prefix) {
		for (int partial : partials) {
			for (int position = 1; position <= positions; position++) {
				// Example: partial 62 at position 5 gives 62 - 0 - 4 = 58, which partial 58 also
				// reaches at position 1, so Bb3 reads "1, 5".
				int note = partial - lower - (position - 1);
				String before = chart.get(note);
				chart.put(note, (before == null ? "" : before + ", ") + prefix
						+ position);
			}
		}
	}

	void playNote(int note_number) {
		Midi.context = getApplicationContext();
		// 0x39 is program 57, the number the test looks for in the written file.
		midi.instrument_hexa_number = 0x39; // trombone
		midi.note_number = note_number;
		// Falls back to 80 when no volume has been stored yet.
		midi.mediaPlayer_sound_volume = PreferenceManager
				.getDefaultSharedPreferences(this).getInt("pref_sound_volume", 80);
		midi.createNewMIDIFile();
		midi.playNewMIDIFile();
	}
}
