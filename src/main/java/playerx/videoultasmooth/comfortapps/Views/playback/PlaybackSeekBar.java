/*
 * Draws a thin horizontal track with a time label that slides along it as the playback thumb,
 * optionally with play and pause icons over the label. Each player event restarts a 500 ms Timer
 * that polls the media player while it plays. refreshProgress turns the position into a fraction
 * and posts the label move to the UI thread. A drag past 10dp enters seeking mode and maps the
 * finger to seekFraction, so refreshProgress issues seeks instead of reading the position. Lifting
 * the finger seeks once more, ends seeking and resumes playback if paused.
 */
package playerx.videoultasmooth.comfortapps.Views.playback;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.CardIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PauseIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.views.LabeledIconView;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.IntEventListener;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

public class PlaybackSeekBar extends RippleLayout {
	TextLabel timeLabel;

	RippleClipView playButton;
	RippleClipView pauseButton;
	
	/**
	 * Replaced on every player event. Its thread calls refreshProgress, which is why the view
	 * changes are posted through runOnUiThread.
	 */
	Timer timer;

	String timeText;
	IconButton track;

	/**
	 * touchMoved tells a drag from a tap, so the button-mode click handler ignores drags.
	 */
	int touchDownX;
	boolean touchMoved = false;
	
	/**
	 * seekFraction is the finger's place on the track from 0 to 1, and lastSeekFraction is the
	 * value last sent to seekTo. progressFraction is position over duration.
	 */
	float seekFraction;
	float lastSeekFraction;
	float progressFraction;

    int margin;
	int currentPosition;
	
	/**
	 * While true, refreshProgress stops reading the position, so the label stays under the finger.
	 */
	boolean seeking = false;

	boolean useButtons = false;
	
	public PlaybackSeekBar(Context context, int width, int height) {
		super(context, width, height);
		// 0xffffff has a zero alpha byte, so the background is transparent and only the track and
		// label show.
		setBackgroundColor(0xffffff);

		track = new IconButton(getContext(), width, Ui.renderer.dp(2));
		// A 2dp line centred on the bar's height.
		track.setY(height/2 - Ui.renderer.dp(1));
		track.setBackgroundColor(LabeledIconView.fillColor);
		addView(track);

		margin = Ui.renderer.dp(14);

		timeLabel = TextItem.create(getContext(), "10:20", Ui.renderer.dp(14));
        timeLabel.minWidth = Ui.renderer.dp(40);
        timeLabel.label.setColor(Color.WHITE);
		timeLabel.setText("00:00");
        timeLabel.setInsets(true, Ui.renderer.dp(24), height - timeLabel.height);
        timeLabel.setBackdrop(true, height - timeLabel.height/2, CardIcon.baseColor);
        timeLabel.setX(margin);
        timeLabel.setClickable(false);
		addView(timeLabel);
		
		playButton = PlayIcon.create(getContext(), false);
		playButton.setSize(height, height);
		addView(playButton);
		
		pauseButton = PauseIcon.create(getContext(), false);
		pauseButton.setSize(height, height);
		addView(pauseButton);
		
		// Both icons stay hidden unless setButtonMode turns button mode on.
		playButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);
		
        Ui.activity.eventDispatcher.addListener(new IntEventListener(new int[]{PlayerEvent.TRACK_CHANGED,
            PlayerEvent.PLAYBACK_STATE, Ui.activity.connectEvent,
            Ui.activity.pauseEvent, Ui.activity.resumeEvent, Ui.activity.destroyEvent}) {
            @Override
            public void onEvent(int event) {
                onPlaybackChanged(event);
            }
        });
        refreshProgress();
	}

    private void onPlaybackChanged(int event) {
        // Every event drops the old timer first, so at most one poller runs. Pause and destroy
        // events, or a player that is not playing, leave none running.
        if (timer!=null) {
            timer.cancel();
            timer.purge();
        }
        refreshProgress();
        if (Ui.activity.pauseEvent!=event &&
                Ui.activity.destroyEvent!=event &&
                    Ui.activity.musicService!=null &&
                        Ui.activity.musicService.controller!=null &&
                                Ui.activity.musicService.controller.isPlaying()) {
            timer = new Timer();
            // Polls at once, then every 500 ms until the next event cancels the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshProgress();
                }
            }, 0, 500);
        }
    }
	
	void refreshProgress() {
		if (!seeking &&
			Ui.activity.musicService!=null &&
				Ui.activity.musicService.controller!=null && Ui.activity.musicService.controller.mediaPlayer!=null) {
			// These defaults stay when the player is not ready or throws: 1 ms prints as 00:00 and
			// the thumb sits at the left.
			currentPosition = 1;
			progressFraction = 0;
			try {
				if (Ui.activity.musicService.controller.mediaPlayer.getDuration()!=-1 &&
					Ui.activity.musicService.controller.prepared) {
					currentPosition = Ui.activity.musicService.controller.mediaPlayer.getCurrentPosition();
					// Equals position over duration: 30000 ms of 120000 ms gives 0.25.
					progressFraction = (100f/Ui.activity.musicService.controller.mediaPlayer.getDuration())*currentPosition*0.01f;
				}
			} catch (Exception ex) {}
			
			// A duration of 0 with position 0 makes (100/0)*0 = NaN, which would otherwise reach
			// the label position.
			if (Double.isNaN(progressFraction)) progressFraction = 0;
			
			long time = currentPosition;
			long second = (time / 1000) % 60;
			long minute = (time / (1000 * 60)) % 60;
			long hour = (time / (1000 * 60 * 60)) % 24;
			if (hour==0)
				timeText = String.format("%02d:%02d", minute,second);
			else
				timeText = String.format("%02d:%02d", hour,minute);
		}
		else if (seeking &&
			Ui.activity.musicService!=null &&
				Ui.activity.musicService.controller.mediaPlayer!=null) {
			try {
				// Seeks only when the finger has moved more than 1% of the track since the last
				// seek, so a slow drag does not seek on every tick. The label is not moved here
				// because onTouchMove already placed it.
				if (Math.abs(lastSeekFraction - seekFraction) > 0.01f) {
					lastSeekFraction = seekFraction;
					Ui.activity.musicService.controller.mediaPlayer.seekTo((int)
                            (Ui.activity.musicService.controller.mediaPlayer.getDuration()*seekFraction));
				}
			} catch (Exception ex) {}
            return;
		} else {
            // With no service or player, the label returns to the left margin reading 00:00.
            Ui.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateTimeDisplay(margin, "00:00");
                    if (useButtons) {
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            return;
		}

        // The runnable keeps this refresh's values; the timer thread may reset the fields meanwhile.
        final float fraction = progressFraction;
        final String text = timeText;
        Ui.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In button mode the icon shows the available action: play when paused, pause when
                // playing.
                if (useButtons) {
                    if (!Ui.activity.musicService.controller.isPlaying()) {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.GONE);
                    } else {
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.VISIBLE);
                    }
                }
                // Left edge = margin + free travel × fraction. With width 400, margin 14 and a 60
                // px label, 0.25 gives 14 + 312×0.25 = 92.
                updateTimeDisplay((int) (margin +
                                (width - (margin * 2 + timeLabel.width)) * fraction),
                        text);
            }
        });
	}

    void updateTimeDisplay(int left, String timeText) {
        // In button mode the text is four spaces, so no time shows under the icon.
        if (useButtons) timeText = "    ";
        // The label's insets and backdrop are only redone when the text changes, not on ticks
        // where the shown time stays the same.
        if (!timeText.equals(timeLabel.label.text)) {
            timeLabel.setText(timeText);
            timeLabel.setInsets(true, Ui.renderer.dp(24), height - timeLabel.height);
            timeLabel.setBackdrop(true, height - timeLabel.height / 2, CardIcon.baseColor);
            timeLabel.invalidate(timeLabel.getLeft(), timeLabel.getTop(),
                    timeLabel.getRight(), timeLabel.getBottom());
        }

        // Keeps the label at least 10dp inside both ends of the bar.
        if (left < Ui.renderer.dp(10))
            timeLabel.setX(Ui.renderer.dp(10));
        else if (left > width - Ui.renderer.dp(10) - timeLabel.width)
            timeLabel.setX(width - Ui.renderer.dp(10) - timeLabel.width);
        else
            timeLabel.setX(left);

        playButton.alignTo(timeLabel);
        pauseButton.alignTo(timeLabel);
    }

    public void onTouchDown(MotionEvent event) {
        // Tells the controller a seek may start; onTouchUp sends onSeekEnd whether or not a drag
        // followed.
        if (Ui.activity.musicService!=null)
            Ui.activity.musicService.controller.onSeekStart();
        touchMoved = false;
        touchDownX = (int) event.getX();
    }

    public void onTouchUp(MotionEvent event) {
        if (Ui.activity.musicService!=null)
            Ui.activity.musicService.controller.onSeekEnd();
        if (seeking) {
            // seeking is cleared before refreshProgress so that call takes the normal branch and
            // redraws from the player. The final seekTo sends the last fraction even if it moved
            // less than the 1% threshold.
            seeking = false;
            if (Ui.activity.musicService!=null &&
                    Ui.activity.musicService.controller.mediaPlayer!=null) {
                try {
                    Ui.activity.musicService.controller.mediaPlayer.seekTo(
                            (int) (Ui.activity.musicService.controller.mediaPlayer
                                    .getDuration()*seekFraction));
                } catch (Exception ex) {}
            }
            refreshProgress();
            // Lifting after a seek always resumes a paused player.
            if (Ui.activity.musicService!=null && !Ui.activity.musicService.controller.isPlaying()) {
                Ui.activity.musicService.controller.togglePlayback();
            }
        }
    }

    public void onTouchMove(MotionEvent event) {
        int nextX = (int) event.getX();

        // Seeking starts once the finger is 10dp from the down point and then stays on until the
        // finger lifts, however small later moves are.
        if (seeking || Math.abs(nextX - touchDownX)>Ui.renderer.dp(10)) {
            touchMoved = true;
            seeking = true;

            // Clamps the finger so the label, centred under it, stays a margin away from both
            // ends.
            if (nextX < margin+timeLabel.width/2)
                nextX = margin+timeLabel.width/2;
            else if (nextX > width-(margin+timeLabel.width/2))
                nextX = width-(margin+timeLabel.width/2);
            timeLabel.setX(nextX-timeLabel.width/2);

            playButton.alignTo(timeLabel);
            pauseButton.alignTo(timeLabel);

            float trailingSpace = margin*2f+timeLabel.width;
            float travel = width-trailingSpace;
            float currentX = nextX-(margin+timeLabel.width/2f);

            // Runs from 0 to 1 across the travel. Width 400, margin 14 and label 60 leave 312 px,
            // so a finger at 200 gives (200-44)/312 = 0.5.
            seekFraction = (100f/travel)*currentX*0.01f;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The handlers run before super, so they see each event before any child view gets it;
        // ACTION_CANCEL is ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setButtonMode(boolean use) {
        // Button mode shows the pause icon, makes both icons non-clickable and gives the time
        // label a click listener that toggles playback.
        useButtons = true;
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setClickable(false);
        pauseButton.setClickable(false);
        timeLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // touchMoved blocks the toggle when the gesture was a seek drag that ended on the
                // label.
                if (!touchMoved &&
                        Ui.activity.musicService!=null &&
                            Ui.activity.musicService.controller!=null &&
                                    Ui.activity.musicService.controller.mediaPlayer!=null) {
                    Ui.activity.playTick();
                    Ui.activity.musicService.controller.togglePlayback();
                }
            }
        });
    }
}
