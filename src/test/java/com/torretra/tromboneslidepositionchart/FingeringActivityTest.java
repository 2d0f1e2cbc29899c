/*
 * Robolectric tests that open the chart from the home screen buttons or with no extra, compare the
 * list rows, and tap rows to check the MIDI file that is written and the player's state.
 * openFromHome captures the intent that a button starts and builds the chart with it, so the
 * intent's extra reaches FingeringActivity.
 */
package com.torretra.tromboneslidepositionchart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torretra.midi.Midi;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FingeringActivityTest {

	/** Presses a home screen button and opens the chart it starts. */
	private static FingeringActivity openFromHome(int button) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first child of the content view is the layout root, and its child at index button is
		// taken to be that button.
		ViewGroup home = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		home.getChildAt(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(FingeringActivity.class, intent).setup().get();
	}

	private static List<String> rows(FingeringActivity fingering) {
		ListAdapter adapter = ((ListView) fingering.findViewById(R.id.listView_fingering)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add((String) adapter.getItem(i));
		return rows;
	}

	@Test
	public void simpleTromboneChart() {
		List<String> rows = rows(openFromHome(0));
		// The open series covers notes 40 (E2) to 74 (D5) with no gap, which makes 35 rows.
		assertEquals(35, rows.size());
		assertEquals("E2: 7", rows.get(0));
		assertTrue(rows.contains("Bb3: 1, 5"));
		assertEquals("D5: 1", rows.get(34));
		// the menu sends no extra: the simple trombone
		assertEquals(rows, rows(Robolectric.buildActivity(FingeringActivity.class).setup().get()));
	}

	@Test
	public void doubleTromboneChart() {
		List<String> rows = rows(openFromHome(1));
		// The trigger series adds notes 36 to 39 (C2 to Eb2) below that range, which makes 39
		// rows.
		assertEquals(39, rows.size());
		assertEquals("C2: T6", rows.get(0));
		assertTrue(rows.contains("C3: 6, T1, T6"));
		assertTrue(rows.contains("E2: 7, T2"));
	}

	@Test
	public void tappedNoteIsWrittenAndPlayedAtTheStoredVolume() throws Exception {
		// Lets the shadow player accept any data source, including the file written on a tap.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		FingeringActivity fingering = Robolectric.buildActivity(FingeringActivity.class).setup().get();
		ListView list = (ListView) fingering.findViewById(R.id.listView_fingering);
		// Row 6 is note 46, because the rows start at note 40.
		list.performItemClick(null, 6, 6); // Bb2
		assertEquals(80, (int) fingering.midi.mediaPlayer_sound_volume); // nothing stored

		PreferenceManager.getDefaultSharedPreferences(fingering).edit().putInt("pref_sound_volume", 50).commit();
		// Row 10 is note 50.
		list.performItemClick(null, 10, 10); // D3
		List<String> events = new ArrayList<String>();
		for (Track track : MidiSystem.getSequence(new File(fingering.getFilesDir(), "midi.mid")).getTracks())
			for (int i = 0; i < track.size(); i++) {
				MidiEvent event = track.get(i);
				if (event.getMessage() instanceof ShortMessage) {
					ShortMessage message = (ShortMessage) event.getMessage();
					// data1 is the program for a program change and the note number for a note on.
					events.add(message.getCommand() + " " + message.getData1());
				}
			}
		assertTrue(events.contains(ShortMessage.PROGRAM_CHANGE + " 57")); // trombone
		assertTrue(events.contains(ShortMessage.NOTE_ON + " 50"));

		Field player = Midi.class.getDeclaredField("mediaPlayer");
		player.setAccessible(true);
		ShadowMediaPlayer shadow = shadowOf((MediaPlayer) player.get(fingering.midi));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
		// The stored 50 shows up as a left volume of 0.5.
		assertEquals(0.5f, shadow.getLeftVolume(), 0.001f);
	}
}
