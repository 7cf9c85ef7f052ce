/*
 * Runs the game's Android activity: it stacks the game's render view and a bottom banner ad in one
 * RelativeLayout, and links the player to Facebook. onCreate restores a saved Facebook token from
 * the activity's private preferences, and fbAuthorize saves it again after login. After login,
 * updatePreferencesFromFacebook copies the profile into the static Settings, and postScoreToWall
 * opens a feed dialog. onResume loads the default shared preferences into Settings before the
 * profile fetch, and updatePreferencesFromSettings writes a subset back. UI work is posted through
 * runOnUiThread, and network actions first check connectivity, showing a toast when offline.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Screen;
import com.melnovio.djul.android.games.enculette.framework.impl.AndroidGame;
import com.melnovio.djul.android.games.enculette.framework.impl.AndroidPixmap;
import com.melnovio.djul.android.games.enculette.game.beans.LocalScore;
import com.melnovio.djul.android.games.enculette.game.beans.PlayerGenderEnum;
import com.melnovio.djul.android.games.enculette.game.beans.PlayerPixTypeEnum;
import com.melnovio.djul.android.games.enculette.game.manager.Utils;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class EnculetteGame extends AndroidGame {

	/**
	 * Request code for the preferences screen; onActivityResult treats this code as Prefs
	 * returning and passes every other code on to fb.authorizeCallback.
	 */
	private static int PREFS_CODE = 1;

	// Setup an AdRequest with the desired debugging features
	private AdRequest adRequest = null;

	/**
	 * Ad unit identifier handed to the AdView constructor in onCreate.
	 */
	private static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	/**
	 * Banner created in onCreate, reloaded by getNewAd and released in onDestroy.
	 */
	private AdView adView;

	/**
	 * Wall-clock milliseconds of the last loadAd call; getNewAd measures elapsed time against it
	 * to throttle requests.
	 */
	private long timeAtLastAdRequest = 0;
    /**
     * Facebook client holding the session token, restored from mPrefs in onCreate and saved again
     * after login and logout.
     */
    Facebook fb;
    /**
     * Wraps fb for background graph requests and logout, reporting through RequestListener
     * callbacks.
     */
    AsyncFacebookRunner asyncRunner;
	private String facebook_app_id;
	/**
	 * Activity-private store used only for the access_token and access_expires keys.
	 */
	private SharedPreferences mPrefs;
	/**
	 * Default shared preferences holding the game settings; assigned in onResume, so
	 * updatePreferences and updatePreferencesFromSettings depend on onResume having run.
	 */
	private SharedPreferences preferences;

	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create an ad.
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		// The same FILL_PARENT params serve both children, so both fill the container; the banner
		// is placed at the bottom centre through the gravity set on the AdView.
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		adView.setGravity(Gravity.CENTER | Gravity.BOTTOM);

		// Create a RelativeLayout container for the render view and the ad.
		RelativeLayout layout = new RelativeLayout(this);

		// The render view is added first and the ad second, so the ad draws on top of the game.
		layout.addView(this.getRenderView(), relativeParams);
		layout.addView(adView, relativeParams);

		// Initiate a generic request to load it with an ad.
		getNewAdRequest();
		adView.loadAd(adRequest);
		// Stamping the time here makes the first getNewAd call wait a full Assets.adRequestDelay
		// after this initial load.
		timeAtLastAdRequest = System.currentTimeMillis();

		// Set up the content view to be our RelativeLayout, this will ensure the
		// RenderView and the AdView are displayed.
		setContentView(layout);

		// FB
        facebook_app_id = "YOUR_FACEBOOK_APP_ID";
        fb = new Facebook(facebook_app_id);
        asyncRunner = new AsyncFacebookRunner(fb);
        
        // Restores the token and expiry saved by fbAuthorize or the logout listener, so a
        // still-valid session survives a restart; a missing token (null) or expiry (0) leaves the
        // client as constructed.
        mPrefs = getPreferences(MODE_PRIVATE);
        String access_token = mPrefs.getString("access_token", null);
        long expires = mPrefs.getLong("access_expires", 0);
        if(access_token != null) {
            fb.setAccessToken(access_token);

        }
        if(expires != 0) {
            fb.setAccessExpires(expires);
        }
	}

	/**
	 * Replaces the shared adRequest field with a fresh request flagged for emulator test ads;
	 * loadAd reads the field, so this must run just before each load.
	 */
	private void getNewAdRequest() {
		adRequest = new AdRequest();
		// Receive test ads on the emulator.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
	}
	
	/**
	 * Starts a login with no score to post; authorize opens UI, so it is posted to the UI thread,
	 * and when offline only a toast is shown.
	 */
	private void manageFbAuthorize() {
		
		if (checkInternetConnection()) {
			Log.i("fb_ta", "checkInternetConnection Ok");
			this.runOnUiThread(new Runnable() {
				public void run() {
					fbAuthorize(null);
				}
			});
		} else {
			toast(Assets.txt_no_connection, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Same as manageFbAuthorize, but the captured localScore is posted once the login succeeds.
	 */
	private void manageFbAuthorizeAndPostScoreToWall(final LocalScore localScore) {
		if (checkInternetConnection()) {
			Log.i("fb_ta", "checkInternetConnection Ok");
			this.runOnUiThread(new Runnable() {
				public void run() {
					fbAuthorize(localScore);
				}
			});
		} else {
			toast(Assets.txt_no_connection, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Requests no extra permissions. On success it saves the token and expiry for the restore in
	 * onCreate, then pulls the profile and posts localScore, when one is given.
	 */
	private void fbAuthorize(final LocalScore localScore) {
		fb.authorize(this, new String[] {}, new DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				Log.i("fb_ta","facebook logging complete");
				
				// update preferences
				SharedPreferences.Editor editor = mPrefs.edit();
				// The token is saved before the profile fetch, so it is kept even if that request
				// later fails.
				editor.putString("access_token", fb.getAccessToken());
				editor.putLong("access_expires", fb.getAccessExpires());
				editor.commit();
				
				Log.i("fb_ta","facebook logging complete : facebook session valid ? : " + isFbSessionValid());
				updatePreferencesFromFacebook();
				// Called directly from the listener, without the runOnUiThread hop that
				// postScoreToWallAsync uses.
				if (localScore != null) {
					postScoreToWall(localScore);
				}
			}

			// Errors and cancel only log: no token is saved and no score is posted.
			@Override
			public void onFacebookError(FacebookError e) {
				Log.i("fb_ta","facebook error");
			}

			@Override
			public void onError(DialogError e) {
				Log.i("fb_ta","logging error");
			}

			@Override
			public void onCancel() {
				Log.i("fb_ta","logging cancelled");
			}
		});
	}

	/**
	 * Acts as a login/logout toggle: a valid session is logged out in the background; otherwise a
	 * login is started.
	 */
	public void manageFacebookClick(final boolean extendedVersion) {
		Log.i("fb_ta","manageFacebookClick");
		
		if (isFbSessionValid()) {
	        Log.i("fb_ta","Logging out from facebook");
	        
	        // Offline only adds a toast; the logout call below is still made either way.
	        if (! checkInternetConnection()) {
	        	Log.i("fb_ta","No internet connection");
	        	toast(Assets.txt_no_connection, Toast.LENGTH_SHORT);
	        } else {
	        	Log.i("fb_ta","Internet connection OK");
	        }
	        
	        Log.i("fb_ta","Trying to call fb logout");
			asyncRunner.logout(getApplicationContext(), new RequestListener() {
	            @Override
	            public void onComplete(String response, Object state) {
					Log.i("fb_ta","fb logout complete");
					
					// update preferences
					SharedPreferences.Editor editor = mPrefs.edit();
					// On completion the token and expiry are read back from the client and stored,
					// so onCreate later restores the post-logout state and not the old session.
					editor.putString("access_token", fb.getAccessToken());
					editor.putLong("access_expires", fb.getAccessExpires());
					editor.commit();
	            }

	            @Override
	            public void onIOException(IOException e, Object state) {
					// Logout failures are only logged and leave the stored token unchanged.
					Log.i("fb_ta","IO Exception");
	            }

	            @Override
	            public void onFileNotFoundException(FileNotFoundException e, Object state) {
					Log.i("fb_ta","File not found Exception");
	            }

	            @Override
	            public void onMalformedURLException(MalformedURLException e, Object state) {
					Log.i("fb_ta","Malformed URL Exception");
	            }

	            @Override
	            public void onFacebookError(FacebookError e, Object state) {
	            }
	        });
			Log.i("fb_ta","fb logout called");
		}
		else {
			manageFbAuthorize(); // ask for a facebook session if not yet existing
			// hasUpdated is flagged at once, while the login started above may still be pending.
			hasUpdated = true;
		}
	}
	
	/**
	 * Fetches the graph "me" object in the background and copies name and gender into Settings,
	 * then downloads the profile picture when the human player uses the FB picture type. Needs
	 * both a connection and a valid session, otherwise does nothing. Called from onResume and
	 * after each successful login.
	 */
	public void updatePreferencesFromFacebook() {
		Log.i("fb_ta","updatePreferencesFromFacebook with session valid? : " + isFbSessionValid());
		if (checkInternetConnection() && isFbSessionValid()) {
			asyncRunner.request("me", new RequestListener() {
				@Override
				public void onMalformedURLException(MalformedURLException e,
						Object state) {
					Log.i("fb_ta", "Malformed URL Exception");
				}

				@Override
				public void onIOException(IOException e, Object state) {
					Log.i("fb_ta", "IO Exception");
				}

				@Override
				public void onFileNotFoundException(FileNotFoundException e,
						Object state) {
					Log.i("fb_ta", "File not found Exception");
				}

				@Override
				public void onFacebookError(FacebookError e, Object state) {
					Log.i("fb_ta", "Facebook Exception");
				}

				@Override
				public void onComplete(String response, Object state) {
					Log.i("fb_ta", "request on \"me\" complete");
					String jsonUser = response;
					JSONObject obj;
					// Read once when the response arrives, so a later change of
					// Settings.humanPlayerType does not affect this response.
					boolean hasFacebookPicture = PlayerPixTypeEnum.FB.equals(Settings.humanPlayerType);
					if (jsonUser != null) {
						try {
							obj = Util.parseJson(jsonUser);
							if (obj != null) {
								String fbId = obj.optString("id");
								if (fbId != null) {
									// Player name
									String fbName = obj.optString("name");
									if (fbName != null) {
										Log.i("fb_ta", "player name has to change and is now : " + fbName);
										// The Facebook name replaces the preference name; with
										// gender it is then written to the default preferences
										// together with the sound, music and tutorial flags.
										Settings.humanName = fbName;
										
										// Player gender
										String fbGender = obj.optString("gender");
										if (fbGender != null) {
											PlayerGenderEnum playerGender = null;
											// Only "male" or "female", in any letter case, change
											// the gender; any other value keeps the current
											// setting.
											if (fbGender.equalsIgnoreCase("male")) {
												playerGender = PlayerGenderEnum.MALE;
											}
											else if (fbGender.equalsIgnoreCase("female")) {
												playerGender = PlayerGenderEnum.FEMALE;
											}
											if (playerGender != null) {
												Log.i("fb_ta", "player gender has to change and is now : " + playerGender);
												Settings.humanPlayerGender = playerGender;
											}
										}
																			
										// update preferences
										updatePreferencesFromSettings();
									} else {
										Log.i("fb_ta", "player name has to change but no name received");
									}
									
									// Player picture
									if (hasFacebookPicture) {
										Log.i("fb_ta", "picture to update");
										// The URL is the graph base, the user id and the picture
										// suffix from Assets joined together; try-with-resources
										// closes the stream, and a null bitmap from decodeStream
										// leaves the previous picture in place.
										URL img_url = new URL(
												Assets.txt_fb_url_graph + fbId
														+ Assets.txt_fb_url_picture);
										Bitmap playerBmp;
										try (InputStream in = img_url.openConnection()
												.getInputStream()) {
											playerBmp = BitmapFactory.decodeStream(in);
										}
										
										if (playerBmp != null) {
											// The downloaded bitmap is wrapped as an ARGB4444
											// pixmap in Assets, where the drawing code can pick it
											// up.
											Assets.player_Facebook = new AndroidPixmap(
													playerBmp, Graphics.PixmapFormat.ARGB4444);
											Log.i("fb_ta", "picture received");
										} else {
											Log.i("fb_ta", "picture not received");
										}
									}
								} else {
									Log.i("fb_ta", "id received is null");
								}
							} else {
								Log.i("fb_ta", "obj null for jsonuser : " + jsonUser);
							}

						} catch (FacebookError e) {
							// A FacebookError from parseJson starts a fresh login through
							// manageFbAuthorize; that login fetches the profile again on success.
							Log.i("fb_ta", "Facebook Error : " + e.getMessage());
							e.printStackTrace();
							// update access token
							manageFbAuthorize();
						} catch (JSONException e) {
							Log.i("fb_ta", "JSON Exception");
						} catch (MalformedURLException e) {
							Log.i("fb_ta", "Malformed URL Exception");
						} catch (IOException e) {
							Log.i("fb_ta", "IO Exception");
						}
					} else {
						Log.i("fb_ta", "No result to fb request");
					}
				}
			});
		}
	}
	
	/**
	 * Offline only shows a toast. Online without a session shows a toast, then authorizes and
	 * posts once the authorization completes.
	 */
	public void postScoreToWallAsync(final LocalScore localScore) {
		if (checkInternetConnection() && isFbSessionValid()) {
			this.runOnUiThread(new Runnable() {
				public void run() {
					postScoreToWall(localScore);	
				}
			});
		} else {
			if (! checkInternetConnection()) {
				toast(Assets.txt_no_connection, Toast.LENGTH_SHORT);
			} else if (! isFbSessionValid()) {
				toast(Assets.txt_no_facebook, Toast.LENGTH_SHORT);
				manageFbAuthorizeAndPostScoreToWall(localScore);
			}
		}
    }
	
	@SuppressWarnings("deprecation")
	private void postScoreToWall(LocalScore localScore) {
        Bundle params = new Bundle();
        String link = Assets.txt_url_http_market_final;
        String caption = this.getString(R.string.app_name_long); 
        String pictureLink = Assets.txt_url_http_picture_enculette;
        String linkName = this.getString(R.string.download_app); 
        
        params.putString("link", link);
        params.putString("caption", caption);
        params.putString("picture", pictureLink);
        params.putString("name", linkName);
        
        StringBuffer descriptionBuffer = new StringBuffer();
        descriptionBuffer.append(localScore.getPlayerName()).append(" ");
        descriptionBuffer.append(this.getString(R.string.score_got)).append(" ");
        // Pluralises by appending s when the score is above 1: a score of 1 adds nothing, a score
        // of 2 adds the s.
        descriptionBuffer.append(localScore.getPlayerScore()).append(" ").append(this.getString(R.string.score_points)).append(localScore.getPlayerScore() > 1 ? "s" : "").append(" ");
        descriptionBuffer.append(this.getString(R.string.score_level)).append(" ").append(":").append(" ");
        // getLevel is used as an index into Assets.txt_levelOpponentsEntries, so it must lie
        // within that array.
        descriptionBuffer.append(Assets.txt_levelOpponentsEntries[localScore.getLevel()]).append(",").append(" ");
        
        // With exactly one mode on, the text names that mode; with both on, it names both, joined
        // by the "and" word; with neither, no mode text is added.
        if (localScore.isGrosPectsMode() || localScore.isKingMode()) {
            if ( (! localScore.isGrosPectsMode() && localScore.isKingMode()) || (localScore.isGrosPectsMode() && ! localScore.isKingMode()) ) {
                descriptionBuffer.append(this.getString(R.string.score_mode)).append(" ").append(":").append(" ");
                if (localScore.isGrosPectsMode()) {
                	descriptionBuffer.append(this.getString(R.string.score_gros_pects));
                } else if (localScore.isKingMode()) {
                	descriptionBuffer.append(this.getString(R.string.score_king));
                }
                descriptionBuffer.append(",").append(" ");
            } else {
                descriptionBuffer.append(this.getString(R.string.score_mode)).append(" ").append(":").append(" ").append(this.getString(R.string.score_gros_pects)).append(" ");
                descriptionBuffer.append(this.getString(R.string.score_and)).append(" ");
                descriptionBuffer.append(this.getString(R.string.score_mode)).append(" ").append(":").append(" ").append(this.getString(R.string.score_king));
                descriptionBuffer.append(",").append(" ");
            }
        }
        
        // The victory or defeat wording follows the player's gender; a gender other than FEMALE or
        // MALE adds no wording, so the text runs straight into the period.
        if (localScore.isVictory()) {
            switch (Settings.humanPlayerGender) {
			case FEMALE:
				descriptionBuffer.append(this.getString(R.string.score_victory_female));
				break;
			case MALE:
				descriptionBuffer.append(this.getString(R.string.score_victory));
				break;
			default:
				break;
			}
        } else {
        	switch (Settings.humanPlayerGender) {
			case FEMALE:
				descriptionBuffer.append(this.getString(R.string.score_defeat_female));
				break;
			case MALE:
				descriptionBuffer.append(this.getString(R.string.score_defeat));
				break;
			default:
				break;
			}
        }

        descriptionBuffer.append(".").append(" ");
        descriptionBuffer.append(this.getString(R.string.score_challenge));
        
        String description = descriptionBuffer.toString();
        params.putString("description", description);

        // Every callback only logs; posting or cancelling the feed changes no state here.
        fb.dialog(this, "feed", params, new DialogListener() {
			@Override
			public void onFacebookError(FacebookError e) {
				Log.i("fb_ta", "facebook error");
			}
			@Override
			public void onError(DialogError e) {
				Log.i("fb_ta", "dialog error");
			}
			@Override
			public void onComplete(Bundle values) {
				Log.i("fb_ta","dialog error");
			}
			@Override
			public void onCancel() {
				Log.i("fb_ta", "postScoreToWall cancelled");
			}
		});
    }
	
	/**
	 * Reports the client's session state; the network methods here combine it with
	 * checkInternetConnection before doing any work.
	 */
	public boolean isFbSessionValid() {
		Log.i("fb_ta", "testing isFbSessionValid");
		Log.i("fb_ta", "isFbSessionValid : facebook session valid ? : " + fb.isSessionValid());
		return fb.isSessionValid();
	}

	/**
	 * Throttles banner refreshes: a new ad is loaded only when more than Assets.adRequestDelay
	 * milliseconds have passed. With a delay of 60000, a call 45000 ms after the last load only
	 * logs, while one at 61000 ms loads.
	 */
	public void getNewAd() {
		long timeElapsedSinceLastAdRequest = System.currentTimeMillis()
				- timeAtLastAdRequest;
		if (timeElapsedSinceLastAdRequest > Assets.adRequestDelay) {
			Log.d("Ad", "Time elapsed " + timeElapsedSinceLastAdRequest
					+ " ms sufficient since last ad request, requesting new ap");
			// The time is stamped before the UI-thread post, so a second call arriving before the
			// post runs is refused.
			timeAtLastAdRequest = System.currentTimeMillis();
			this.runOnUiThread(new Runnable() {
				public void run() {
					getNewAdRequest();
					adView.loadAd(adRequest);
				}
			});
		} else {
			Log.d("Ad", "Only " + timeElapsedSinceLastAdRequest
					+ " ms elapsed since last ad request, waiting up to " + Assets.adRequestDelay);
		}
	}

	@Override
	public void onResume() {
		// Order matters: defaults from R.xml.prefs are written first so the reads find values,
		// updatePreferences then fills Settings, and only after that does the Facebook fetch
		// overwrite name and gender.
		PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		updatePreferences();
		updatePreferencesFromFacebook();
		// Refresh the facebook access token if needed
        fb.extendAccessTokenIfNeeded(this, null);
		super.onResume();
	}

	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean retour = super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu, menu);
		return retour;
	}

	/**
	 * On API 11 to 13 it toggles the action bar; otherwise, or when no action bar exists, it opens
	 * the options menu. The work runs on the UI thread, so any thread may call it.
	 */
	public void switchOptionsMenuByVersion() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (! switchActionBar()) {
					openOptionsMenu();
				}
			}
		});
	}

	@SuppressLint("NewApi")
	private boolean switchActionBar() {
		boolean isDone = false;
		// Build.VERSION.SDK holds the API level as a string, hence the parse before comparing.
		if (Integer.parseInt(Build.VERSION.SDK) >= 11
				&& Integer.parseInt(Build.VERSION.SDK) <= 13) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				if (actionBar.isShowing()) {
					actionBar.hide();
				} else {
					actionBar.show();
				}
				isDone = true;
			}
		}
		// False when no action bar was toggled, so the caller opens the options menu instead.
		return isDone;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retour = super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		// The home item toggles the bar or menu, rules and credits start activities by action
		// string, and preferences starts Prefs for a result so that onActivityResult can show a
		// toast.
		case android.R.id.home:
			switchOptionsMenuByVersion();
			break;
		case R.id.rules:
			Intent iRules = new Intent(".RULES");
			startActivity(iRules);
			break;
		case R.id.preferences:
			Intent aPrefs = new Intent(this, Prefs.class);
			startActivityForResult(aPrefs, PREFS_CODE);
			break;
		case R.id.credits:
			Intent i = new Intent(".ABOUT");
			startActivity(i);
			break;
		case R.id.exit:
			finish();
			break;
		default:
			super.onOptionsItemSelected(item);
		}
		return retour;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any code other than PREFS_CODE is passed to authorizeCallback, which lets the
		// DialogListener given in fbAuthorize fire; onResume runs after the return and reloads the
		// settings.
		if (requestCode == PREFS_CODE) {
			toast(Assets.txt_prefsUpdate, Toast.LENGTH_SHORT);
		}
		else {
			fb.authorizeCallback(requestCode, resultCode, data);
		}
	}

	/**
	 * Copies the default preferences into Settings. The enum entries default to MALE and ELEFANT,
	 * and the maximum points default to "13", stored as a string and parsed. The opponent count
	 * and level are parsed with Integer.valueOf.
	 */
	private void updatePreferences() {
		String aNbIAPlayers = preferences.getString(Assets.NB_OPPONENTS_KEY, null);
		String humanName = preferences.getString(Assets.HUMAN_NAME_KEY, null);
		PlayerGenderEnum humanPlayerGender = PlayerGenderEnum.valueOf(preferences.getString(Assets.HUMAN_GENDER_KEY, PlayerGenderEnum.MALE.name()));
		PlayerPixTypeEnum humanPlayersType = PlayerPixTypeEnum.valueOf(preferences.getString(Assets.HUMAN_CHARACTER_TYPE_KEY, PlayerPixTypeEnum.ELEFANT.name()));
		PlayerPixTypeEnum iaPlayersType = PlayerPixTypeEnum.valueOf(preferences.getString(Assets.OPPONENTS_CHARACTER_TYPE_KEY, PlayerPixTypeEnum.ELEFANT.name()));
		String aIALevel = preferences.getString(Assets.LEVEL_OPPONENTS_KEY, null);
		boolean aSoundPreference = preferences.getBoolean(Assets.SOUND_KEY, true);
		boolean aMusicPreference = preferences.getBoolean(Assets.MUSIC_KEY, true);
		boolean aKingModePreference = preferences.getBoolean(Assets.KING_MODE_KEY, false);
		boolean aGrosPectsModePreference = preferences.getBoolean(Assets.GROS_PECTS_MODE_KEY, false);
		String aMaxPoints = preferences.getString(Assets.MAX_POINTS_KEY, "13");
		boolean aTutoOnPreference = preferences.getBoolean(Assets.TUTO_ON_KEY, true);

		Log.i("EnculetteGame", "updatePreferences aNbIAPlayers [" + aNbIAPlayers 
				+ "], humanName [" + humanName
				+ "], aIALevel [" + aIALevel 
				+ "], aSoundPreference [" + aSoundPreference 
				+ "], aMaxPoints [" + aMaxPoints 
				+ "], aKingModePreference [" + aKingModePreference 
				+ "], aGrosPectsModePreference [" + aGrosPectsModePreference 
				+ "], aTutoOnPreference [" + aTutoOnPreference 
				+ "]");
		
		// Settings
		Settings.nbIAPlayers = Integer.valueOf(aNbIAPlayers);
		Settings.humanName = humanName;
		Settings.IALevel = Integer.valueOf(aIALevel);
		Settings.soundEnabled = aSoundPreference;
		Settings.musicEnabled = aMusicPreference;
		Settings.maxPoints = Integer.parseInt(aMaxPoints);
		Settings.kingMode = aKingModePreference;
		Settings.grosPectsMode = aGrosPectsModePreference;
		Settings.humanPlayerGender = humanPlayerGender;
		Settings.humanPlayersType = humanPlayersType;
		Settings.tutoOn = aTutoOnPreference;
		
		// RANDOM is resolved to a concrete type here, so the pick is redrawn on every onResume;
		// humanPlayersType keeps RANDOM while humanPlayerType holds the drawn type.
		switch (humanPlayersType) {
		case RANDOM:
			Settings.humanPlayerType = PlayerPixTypeEnum.getRandomHumanPlayerType();
			break;
		default:
			Settings.humanPlayerType = Settings.humanPlayersType;
			break;
		}
		
		Settings.iaPlayersType = iaPlayersType;
		// Each of the four opponents and the king draws its own random type, so their types may
		// differ from one another.
		switch (iaPlayersType) {
		case RANDOM:
			Settings.ia0PlayerType = PlayerPixTypeEnum.getRandomIaPlayerType();
			Settings.ia1PlayerType = PlayerPixTypeEnum.getRandomIaPlayerType();
			Settings.ia2PlayerType = PlayerPixTypeEnum.getRandomIaPlayerType();
			Settings.ia3PlayerType = PlayerPixTypeEnum.getRandomIaPlayerType();
			Settings.iaKingPlayerType = PlayerPixTypeEnum.getRandomIaPlayerType();
			break;
		default:
			Settings.ia0PlayerType = Settings.iaPlayersType;
			Settings.ia1PlayerType = Settings.iaPlayersType;
			Settings.ia2PlayerType = Settings.iaPlayersType;
			Settings.ia3PlayerType = Settings.iaPlayersType;
			Settings.iaKingPlayerType = Settings.iaPlayersType;
			break;
		}
	}
	
	/**
	 * Flips the music or sound flag named by aKey, calls Utils.INSTANCE.playMusic after a music
	 * flip, then writes the flags back; an unknown key changes nothing but still saves.
	 */
	public void switchAndUpdateSoundPreferences(String aKey) {
		if(Assets.MUSIC_KEY.equals(aKey)) {
			Settings.musicEnabled = !Settings.musicEnabled ? true : false;
			Utils.INSTANCE.playMusic();
		}
		else if(Assets.SOUND_KEY.equals(aKey)) {
			Settings.soundEnabled = !Settings.soundEnabled ? true : false;	
		}
		
		updatePreferencesFromSettings();
	}
	
	/**
	 * Public entry point to the private writer below.
	 */
	public void updateSomePreferencesFromSettings() {
		updatePreferencesFromSettings();
	}
	
	/**
	 * Writes only sound, music, name, gender and tutorial; the other Settings fields stay as they
	 * were read from preferences.
	 */
	private void updatePreferencesFromSettings() {
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(Assets.SOUND_KEY, Settings.soundEnabled);
		edit.putBoolean(Assets.MUSIC_KEY, Settings.musicEnabled);
		edit.putString(Assets.HUMAN_NAME_KEY, Settings.humanName);
		edit.putString(Assets.HUMAN_GENDER_KEY, Settings.humanPlayerGender.name());
		edit.putBoolean(Assets.TUTO_ON_KEY, Settings.tutoOn);
		edit.commit();
	}
	
	@Override
	public void setHasBeenUpdated() {
		hasUpdated = true;
	}
	
	/**
	 * Opens Assets.txt_url_market_final in a viewer; when no app handles it, the extended version
	 * shows a toast and the other shows nothing.
	 */
	public void redirectToMarket(final boolean extendedVersion) {
		if (checkInternetConnection()) {
			// Launch the Market Intent
			String url = Assets.txt_url_market_final;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				if (extendedVersion) {
					toast(Assets.txt_xxl_available, Toast.LENGTH_SHORT);
				}
			}
		} else {
			toast(Assets.txt_no_connection, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Same flow as redirectToMarket for a given URL; a missing handler is ignored.
	 */
	public void redirectToAnotherGame(String anotherGameUrl) {
		if (checkInternetConnection()) {
			// Launch the Market Intent
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(anotherGameUrl));
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
			}
		} else {
			toast(Assets.txt_no_connection, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Any thread may call this: the toast is built and shown on the UI thread, with this activity
	 * as its context.
	 */
	public void toast(final String text, final int time) {
		final EnculetteGame game = this;
		this.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(game, text, time).show();
			}
		});
	}
	
	/**
	 * True only when an active network exists and reports both available and connected;
	 * getActiveNetworkInfo is queried anew for each check.
	 */
	private boolean checkInternetConnection() {
		Boolean result = false;

	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (cm.getActiveNetworkInfo() != null 
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
	    	result = true;
	    }
		return result;
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the base class tears the activity down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
