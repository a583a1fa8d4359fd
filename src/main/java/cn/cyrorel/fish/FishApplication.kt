/*
 * Application object that sets up process-wide services and keeps global state in one private
 * SharedPreferences file. onCreate first fills the companion fields and opens the prefs. It then
 * builds the user repository from the database and starts the weather, token, SDK and sound
 * services. It also installs a crash logger that chains to the earlier handler. The current user
 * and the last coordinate are stored as JSON strings. Login, update and logout rewrite the user
 * entry and announce it through local broadcasts. Every prefs method needs onCreate to have run,
 * since globalPrefs is only set there.
 */
package cn.cyrorel.fish

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.cyrorel.fish.db.FishDatabase
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.db.repository.UserRepository
import cn.cyrorel.fish.manager.SoundPoolManager
import cn.cyrorel.fish.remote.fish.TokenService
import cn.cyrorel.fish.remote.thirdparty.QWeatherService
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.util.JsonUtil

import sdk.SdkInitializer

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import kotlin.system.exitProcess

private const val PREFS_NAME = "fish_global_Prefs"

class FishApplication : Application() {
	private lateinit var userRepository: UserRepository
	lateinit var globalPrefs: SharedPreferences
	// Set with the WEATHER_CITY_INIT broadcast, for receivers registered after it was sent.
	var qWeatherInitialized = false

	/**
	 * Logs the crash; setExceptionProcessor then hands it on to the platform handler.
	 */
	private fun handleUncaughtException(thread: Thread, e: Throwable) {
		Log.e("Crash", "Uncaught exception:${e.message} ${e.stackTrace}")
	}

	/**
	 * Cache of the last value given to updateCoord, which getCoord returns before reading prefs;
	 * volatile so a write on one thread is seen on others.
	 */
	@Volatile
	private var coordinate: Coordinate? = null

	/**
	 * name is appended to the key; the default empty name keeps the plain key that getPrefs reads
	 * back.
	 */
	private fun putPrefs(key: GlobalPrefsKey, value: String, name: String = "") {
		globalPrefs.edit().putString("${key.key}$name", value).apply()
	}

	/**
	 * A key that was never written yields an empty string rather than null, so callers have to
	 * check for empty as well.
	 */
	fun getPrefs(key: GlobalPrefsKey): String? {
		return globalPrefs.getString(key.key, "")
	}

	/**
	 * True only on the first call ever: the stored flag is flipped to false before returning, so a
	 * second call returns false even within the same run.
	 */
	fun isFirstLaunch(): Boolean {
		val prefsKey = "IsFirstLaunch"
		val isFirstLaunch = globalPrefs.getBoolean(prefsKey, true)
		if (isFirstLaunch) {
			globalPrefs.edit().putBoolean(prefsKey, false).apply()
		}
		return isFirstLaunch
	}

	fun policyAgreed(): Boolean {
		val prefsKey = "PolicyAgreed"
		return globalPrefs.getBoolean(prefsKey, false)
	}

	/**
	 * Shares the PolicyAgreed key with policyAgreed and disagreePolicy; while the key is absent,
	 * policyAgreed reads false.
	 */
	fun agreedPolicy() {
		val prefsKey = "PolicyAgreed"
		globalPrefs.edit {
			putBoolean(prefsKey, true)
		}
	}

	fun disagreePolicy() {
		val prefsKey = "PolicyAgreed"
		globalPrefs.edit {
			putBoolean(prefsKey, false)
		}
	}

	private fun restartApp() {
		// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
		// context, not from an activity.
		val intent = Intent(this, MainActivity::class.java).apply {
			addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		startActivity(intent)
		exitProcess(0)
	}

	private fun setExceptionProcessor() {
		// 设置全局异常处理器
		val platformHandler = Thread.getDefaultUncaughtExceptionHandler()
		// The earlier handler is kept so that, after logging, the crash still reaches it; if there
		// was none, the crash is only logged.
		Thread.setDefaultUncaughtExceptionHandler { thread, e ->
			handleUncaughtException(thread, e)
			platformHandler?.uncaughtException(thread, e)
		}
	}


	override fun onCreate() {
		super.onCreate()
		context = this.applicationContext
		fishApplication = this
		globalPrefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
		val userDao = FishDatabase.getDatabase(this.applicationContext).userDao()
		userRepository = UserRepository(userDao)
		QWeatherService.init(applicationContext) {
			// MainScope runs on the main thread, so the flag write and the broadcast happen there
			// whatever thread calls the callback.
			MainScope().launch {
				qWeatherInitialized = true
				val intent = Intent(IntentAction.WEATHER_CITY_INIT)
				LocalBroadcastManager.getInstance(this@FishApplication).sendBroadcast(intent)
			}
		}
		TokenService.init()
		setExceptionProcessor()
		SdkInitializer.init(this)
		SoundPoolManager.init(this.applicationContext)
	}

	fun logout() {
		// Storing an empty string makes getCurrentUser return null afterwards.
		putPrefs(GlobalPrefsKey.CurrentUser, "")
		val intent = Intent(IntentAction.USER_LOGOUT)
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
	}

	fun getCurrentUser(): User? {
		val userJson = getPrefs(GlobalPrefsKey.CurrentUser)
		return if (userJson != null && userJson.isNotEmpty()) {
			JsonUtil.fromJson(userJson, User::class.java)
		} else {
			null
		}
	}

	/**
	 * The JSON is stored before broadcasting, so a receiver that calls getCurrentUser already sees
	 * this user; the object itself also travels in the intent extra.
	 */
	fun loggedIn(user: User) {
		user.current = true
		val userJson = JsonUtil.toJson(user)
		putPrefs(GlobalPrefsKey.CurrentUser, userJson)
		val intent = Intent(IntentAction.USER_LOGGED_IN).apply {
			putExtra(IntentExtraName.USER, user)
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
	}

	/**
	 * Same steps as loggedIn, but sends USER_UPDATE so receivers can tell a changed profile from a
	 * new login.
	 */
	fun updateUser(user: User) {
		user.current = true
		val userJson = JsonUtil.toJson(user)
		putPrefs(GlobalPrefsKey.CurrentUser, userJson)
		val intent = Intent(IntentAction.USER_UPDATE).apply {
			putExtra(IntentExtraName.USER, user)
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
	}

	/**
	 * A value read from prefs is not put into the cache, so each call parses the JSON again until
	 * updateCoord runs.
	 */
	fun getCoord(): Coordinate? {
		coordinate?.let {
			return it
		}
		val coordinateJson = getPrefs(GlobalPrefsKey.Coordinate)
		return if (coordinateJson != null) {
			JsonUtil.fromJson(coordinateJson, Coordinate::class.java)
		} else {
			null
		}
	}

	fun updateCoord(coordinate: Coordinate) {
		this.coordinate = coordinate
		val coordJson = JsonUtil.toJson(coordinate)
		putPrefs(GlobalPrefsKey.Coordinate, coordJson)

	}

	companion object {
		/**
		 * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
		 */
		lateinit var context: Context

		@SuppressLint("StaticFieldLeak")
		@Volatile
		var fishApplication: FishApplication? = null
	}
}
