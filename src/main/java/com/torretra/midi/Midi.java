package com.torretra.midi;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Builds a two-track Standard MIDI File holding one note, saves it in app-private storage and
 * plays it with a single reused MediaPlayer.
 */
public class Midi {
	
    /**
     * Must be set before createNewMIDIFile or playNewMIDIFile runs; otherwise the failure is
     * caught inside them and only a stack trace is printed.
     */
    static public Context context;

    // midi instrument
    public Integer instrument_hexa_number = 1;

    // accord_midi velocity
    public Integer velocity = 100;

    // accord_midi note
    public Integer note_number = 84;
    
    // MediaPlayer volume, in percent
    public Integer mediaPlayer_sound_volume = 100;
    
	public String file = "midi.mid";
	private MediaPlayer mediaPlayer = new MediaPlayer();

	public Midi(){
		this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

	/**
	 * Instrument, note and velocity are read when the array is built, so set them first. Each
	 * chunk length (11 and 15) must equal its byte count. The tempo bytes give 0x0F4240 =
	 * 1,000,000 µs per quarter note, and the header gives 64 ticks per quarter, so the 112-tick
	 * note lasts 1.75 s. A delta-time below 128 fits in one byte.
	 */
	public void createNewMIDIFile() {
	      // A Standard MIDI File is made up of chunks. Each chunk has a letter code (MThd, MTrk) and a 32-bit number which is the length, then the length amount of bytes follows.

		Integer[] midi_file_stream = { 
				  // header
				  77, 84, 104, 100, 0, 0, 0, 6, 0, 1, 0, 2, 0, 64,
				  // MTrk (first track chunk), chunk length = 11 bytes
				  0x4D, 0x54, 0x72, 0x6B, 0, 0, 0, 11,
				  0, 255, 0x51, 0x03, 15, 66, 64,
				  // 1st delta-time = 00, 
				  // Meta Event 0xFF, 
				  // Meta Event type 0x51 (tempo), 
				  // meta event length = 03, 
				  // 3 bytes of tempo
				  0, 255, 47, 0, // End = 0xFF, 0x2F, 0x00
				  // next track chunk
				  0x4D, 0x54, 0x72, 0x6B, 0, 0, 0, 15, // MTrk + chunk length = 15 bytes
				  0, 
				  // delta-time = 0,
				  193, instrument_hexa_number, 
				  // program change (C), channel 1 (1), Instrument
				  0, // delta-time = 0
				  145, note_number, velocity, 
				  // note (9) on, channel 1 (1), note number, velocity
				  112, // delta-time = 112 ticks
				  129, note_number, 0, 0, 255, 47, 0 // note off, then end of track
				};
		
		// create an empty array of bytes the same size as that streams
		byte[] byte_stream = new byte[midi_file_stream.length]; 
		
		for (int ii = 0; ii < byte_stream.length; ii++) { // fill the array with the ints of the stream
		    // The % 256 keeps the low eight bits, and the cast keeps that bit pattern, so 193 is
		    // stored as -63.
		    byte_stream[ii] = (byte) (midi_file_stream[ii] % 256); 
		} 

		try {
			FileOutputStream fos = context.openFileOutput(file, Context.MODE_PRIVATE); // create a private file of this application called midi.mid
			fos.write(byte_stream);	// write all the bytes to the file then close it.
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void playNewMIDIFile() {
		try {
			String newMidi_file_path = context.getFilesDir() + "/" + file;
		    File midi_file = new File(newMidi_file_path);
		    FileInputStream midi_file_fis = new FileInputStream(midi_file);
		    FileDescriptor midi_file_fd = midi_file_fis.getFD();
		    // Returns the player to idle so it can load the file again on every call.
		    mediaPlayer.reset();
		    
		    // Percent to gain: 80 gives 1.0 - 20/100 = 0.8, and 100 gives full volume.
		    float volume = (float) (1.0 - (100.0 - mediaPlayer_sound_volume) / 100.0);
		    mediaPlayer.setVolume(volume, volume);
		    
		    mediaPlayer.setDataSource(midi_file_fd);
		    midi_file_fis.close();
		    mediaPlayer.prepare(); // don't forget to call prepare, else you won't be able to hear anything
		    mediaPlayer.start();
		    
		} catch (Exception e) { // file not found or player errors
		    e.printStackTrace();
		}
	}
	
}
