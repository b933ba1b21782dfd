// Stand-in for ShareSDK (cn.sharesdk, MobTech): a sign-in platform. A plain sign-in stand-in: it refuses,
// so showUser always reports onError to the listener.
package cn.sharesdk.framework;

public abstract class Platform {

    /** The action of showUser (asking for the user's data, which signs in first). */
    public static final int ACTION_USER_INFOR = 8;

    /** The action of a share (OnekeyShare reports it). */
    public static final int ACTION_SHARE = 9;

    private final String mName;

    private final PlatformDb mDb = new PlatformDb();

    private PlatformActionListener mListener;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /** Whether to skip the platform app's single sign-on: there is no sign-on here either way. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Signs in and asks for the user's data: refused, reported at once as onError(this, ACTION_USER_INFOR, ...). */
    public void showUser(String account) {
        if (mListener != null) {
            mListener.onError(this, ACTION_USER_INFOR, new Throwable(mName + " 登录服务在此不可用 (sign-in service not available)"));
        }
    }

    public PlatformDb getDb() {
        return mDb;
    }
}
