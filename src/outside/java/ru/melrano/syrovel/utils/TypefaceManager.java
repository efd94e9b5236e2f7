package ru.melrano.syrovel.utils;

import android.content.Context;
import android.graphics.Typeface;

import ru.melrano.syrovel.R;

/**
 * Менеджер гарнитур, использующихся в приложении
 */
public class TypefaceManager {

	/**
	 * State is static, so loaded faces are shared across the process regardless of which context
	 * loaded them.
	 */
	private static TypefaceManager sInstance = null;
	private static Context mContext = null;
	private static Typeface mBould = null;
	private static Typeface mBook = null;
	private static Typeface mDemi = null;
	private static Typeface mMedium = null;
	private static Typeface mRoboto = null;
	
	/**
	 * Запрос экземпляра менеджера гарнитур
	 * @param context - экземпляр контекста приложения
	 * @return TypefaceManager - менеджер гарнитур (Singleton)
	 */
	public static TypefaceManager getInstance(Context context){
		// The stored context is replaced on every call, even when the instance already exists.
		// Later first-time loads use the latest context.
		mContext = context;
		if(sInstance == null)
			sInstance = new TypefaceManager();
		return sInstance;
	}
	
	/**
	 * Запрос гарнитуры FedraBould
	 * @return Typeface - загруженная гарнитура
	 */
	public Typeface getBould(){
		// Each face is loaded from assets once, then returned from the cache. getInstance must be
		// called first, or mContext is null.
		if(mBould != null)
			return mBould;
		// The asset path comes from a string resource, so renaming the font file means updating
		// that resource.
		mBould = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.fedra_bold));
		return mBould;
	}
	
	/**
	 * Запрос гарнитуры FedraBook
	 * @return Typeface - загруженная гарнитура
	 */
	public Typeface getBook(){
		if(mBook != null)
			return mBook;
		mBook = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.fedra_book));
		return mBook;
	}
	
	/**
	 * Запрос гарнитуры FedraDemi
	 * @return Typeface - загруженная гарнитура
	 */
	public Typeface getDemi(){
		if(mDemi != null)
			return mDemi;
		mDemi = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.fedra_demi));
		return mDemi;
	}

	/**
	 * Запрос гарнитуры FedraMedium
	 * @return Typeface - загруженная гарнитура
	 */
	public Typeface getMedium(){
		if(mMedium != null)
			return mMedium;
		mMedium = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.fedra_medium));
		return mMedium;
	}

	/**
	 * Запрос гарнитуры Roboto
	 * @return Typeface - загруженная гарнитура
	 */
	public Typeface getRoboto(){
		if(mRoboto != null)
			return mRoboto;
		mRoboto = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.roboto));
		return mRoboto;
	}
}
