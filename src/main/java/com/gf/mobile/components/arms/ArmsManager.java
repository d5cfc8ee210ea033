package com.gf.mobile.components.arms;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.optional.Optional;
import com.gf.mobile.common.networktools.FileTools;
import com.gf.mobile.common.networktools.HttpVisiter;
import com.gf.mobile.components.arms.bean.ArmsPlugin;
import com.gf.mobile.components.arms.bean.ArmsPluginList;
import com.gf.mobile.components.arms.bean.ArmsPluginUpdate;
import com.gf.mobile.components.arms.util.FileUtil;
import com.gf.mobile.components.arms.util.SharePreferencesUtils;
import com.gf.mobile.components.arms.util.SystemUrl;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Created once through getInstance. The plugin entries in mPluginList are live objects, so type,
 * version and changeLog changes made by the update chain are seen at once by getUrl, even before
 * they are persisted.
 */
public class ArmsManager {

    /**
     * 是否已从网络更新过插件
     */
    private boolean hasUpdateFromNet = false;

    /**
     * Built once in the constructor by getCurrentPluginList. checkUpdate(), checkUpdate(name),
     * checkInitPlugin and the getters iterate or query it directly, so it must be non-null for
     * them.
     */
    private ArmsPluginList mPluginList;
    /**
     * Lazily created singleton. The Context passed on the first call is the one kept for file,
     * asset and download access.
     */
    private static ArmsManager mInstance;
    private SharedPreferences mPreference;
    private Context mContext;

    /**
     * The order matters: mPreference must be set before getCurrentPluginList, because it reads the
     * cached list through getCurrentPluginListStr. The init-plugin copy is subscribed on
     * Schedulers.io(), so the constructor returns before bundled plugins are extracted. Until that
     * copy runs, those plugins still carry type "init" and getUrl serves their remote URL.
     */
    private ArmsManager(@NonNull Context mContext) {
        this.mContext = mContext;
        mPreference = SharePreferencesUtils.getAppSharedPref();
        mPluginList = getCurrentPluginList(mContext);
        ArmsLog.i("ARMS", "pluginList:" + mPluginList);

        //初始化内置插件

        checkInitPlugin().subscribeOn(Schedulers.io()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                ArmsLog.i("ARMS", "");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // checkInitPlugin uses concatMapDelayError, so a copy failure for one init plugin
                // does not stop the others. The error arrives here once, after every init plugin
                // has been tried, and is only logged.
                ArmsLog.e("ARMS", "check InitPlugin", throwable);
            }
        });

    }


    /**
     * The context is used only when no instance exists yet; later calls ignore it. If the first
     * call passes null, this returns null and nothing is created.
     */
    public static ArmsManager getInstance(Context context) {
        if (mInstance == null && context != null) {
            mInstance = new ArmsManager(context);
        }
        return mInstance;
    }

    /**
     * Clears the flag that checkUpdate's doOnNext sets after any successful update. Callers can
     * then detect a newer update through isHasUpdateFromNet.
     */
    public void resetHasUpdateFromNet(){
        this.hasUpdateFromNet = false;
    }

    /**
     * Root of all plugin directories, with a trailing separator. getPluginDir builds the same root
     * with the plugin name appended and no trailing separator.
     */
    public String getArmsDir() {
        return mContext.getFilesDir() + File.separator + "gf_arms" + File.separator;
    }

    /**
     * With an empty relative URL, a "local" plugin resolves to its index.html and a "remote"
     * plugin to its bare remoteUrl.
     */
    public String getUrl(String name){
        return getUrl(name,"");
    }

    public String getUrl(String pluginName, String relativeUrl) {

        if (mPluginList != null) {
            //先检查更新
            Optional<ArmsPlugin> armsPluginOptional = mPluginList.getPlugin(pluginName);
            // Fire-and-forget: the subscription is not kept, so the check cannot be cancelled and
            // its outcome shows up only in logs, the sticky event and the persisted list.
            if (armsPluginOptional.isPresent() && shouldCheckUpdate(armsPluginOptional.get())) {
                ArmsLog.i("ARMS", "----start arms " + pluginName + " checkUpdate----");
                checkUpdate(pluginName).subscribeOn(Schedulers.io()).subscribe(new Action1<ArmsPluginUpdate>() {
                    @Override
                    public void call(ArmsPluginUpdate armsPluginUpdate) {
                        // An "ignore" response still reaches here with success false; only the
                        // doOnNext inside checkUpdate(ArmsPlugin) decides whether anything is
                        // saved.
                        ArmsLog.i("ARMS", " end checkUpdate" + armsPluginUpdate.data.name);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ArmsLog.e("ARMS", throwable.toString());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        ArmsLog.i("ARMS", "----end arms checkUpdate----");
                    }
                });
            }
            if (armsPluginOptional.isPresent()) {
                String pluginType = armsPluginOptional.get().type;
                // Switching on a String throws NullPointerException for null, so every plugin in
                // the list needs a non-null type.
                switch (pluginType) {
                    // forceUpdate sets "force" in memory while its download is in flight, so
                    // during a forced update the plugin is served from its remote URL instead of
                    // half-replaced local files.
                    case "force":
                    case "init":
                        ArmsLog.i("ARMS", "getUrl "+pluginName+" "+getRemoteUrl(armsPluginOptional));
                        return getRemoteUrl(armsPluginOptional);
                    case "remote":
                        ArmsLog.i("ARMS", "getUrl "+pluginName+" "+getRemoteUrl(armsPluginOptional));
                        return getRemoteUrl(armsPluginOptional) + relativeUrl;
                    case "local":
                        //获取本地地址
                        String localUrl = getLocalUrl(pluginName, relativeUrl);
                        if (fileExists(localUrl)) {
                            ArmsLog.i("ARMS", "getUrl "+pluginName+"file://" + localUrl);
                            return "file://" + localUrl;
                        } else {
                            //plugin配置出错
                            ArmsLog.e("ARMS", "plugin error config " + pluginName);
                            return getRemoteUrl(armsPluginOptional) + relativeUrl;
                        }
                }
            }
        }
        return "";
    }

    /**
     * A relativeUrl containing ".html" anywhere is treated as a file path; any other value is
     * treated as a directory holding index.html. Example: "user" maps to
     * pluginDir/user/index.html. The candidate is used only if it exists; otherwise the plugin's
     * root index.html is returned, whether or not it exists.
     */
    @NonNull
    private String getLocalUrl(String pluginName, String relativeUrl) {

        String localUrl = "";
        if (Check.isNotEmpty(relativeUrl)) {

            if (relativeUrl.contains(".html")) {
                localUrl = getPluginDir(pluginName) + File.separator + relativeUrl;
            } else {
                localUrl = getPluginDir(pluginName) + File.separator + relativeUrl + File.separator + "index.html";
            }

            if (fileExists(localUrl)) {
                return localUrl;
            }
        }

        localUrl = getPluginDir(pluginName) + File.separator + "index.html";
        return localUrl;
    }

    /**
     * 获取插件本地目录
     *
     * @param pluginName
     * @return
     */
    public String getPluginDir(String pluginName) {
        // No trailing separator, so callers add File.separator before any relative part.
        return mContext.getFilesDir() + File.separator + "gf_arms" + File.separator + pluginName;
    }

    /**
     * 获取插件版本号
     *
     * @param pluginName
     * @return
     */
    public String getPluginVersion(String pluginName) {
        // Reads the version currently held in memory, which setPluginVersion updates after each
        // successful update. An unknown plugin gives "".
        Optional<ArmsPlugin> armsPluginOptional = mPluginList.getPlugin(pluginName);
        if (armsPluginOptional.isPresent()) {
            return armsPluginOptional.get().version;
        }
        return "";
    }

    /**
     * Returns the changelog stored by the last setPluginVersion call, which may be empty or null;
     * an unknown plugin gives "".
     */
    public String getPluginChangeLog(String pluginName) {
        Optional<ArmsPlugin> armsPluginOptional = mPluginList.getPlugin(pluginName);
        if (armsPluginOptional.isPresent()) {
            return armsPluginOptional.get().changeLog;
        }
        return "";
    }

    /**
     * Looks the plugin up by name and runs the full update chain. Unlike getUrl and the all-plugin
     * variant, it does not consult the support flag. An unknown name fails with ArmsException
     * 10001 rather than emitting nothing.
     */
    public Observable<ArmsPluginUpdate> checkUpdate(String name) {
        Optional<ArmsPlugin> armsPluginOptional = mPluginList.getPlugin(name);
        if (armsPluginOptional.isPresent()) {
            return checkUpdate(armsPluginOptional.get());
        }
        return Observable.error(new ArmsException(10001, "插件暂不支持"));
    }

    /**
     * 检测所有支持更新的插件
     */
    public Observable<ArmsPluginUpdate> checkUpdate() {
        // Plugins with support set are checked one after another, because concatMapDelayError
        // waits for each inner chain. A failing plugin does not stop the rest, and the collected
        // error is emitted only after all of them have finished.
        return Observable.from(mPluginList.plugins).filter(new Func1<ArmsPlugin, Boolean>() {
            @Override
            public Boolean call(ArmsPlugin plugin) {
                return shouldCheckUpdate(plugin);
            }
        }).concatMapDelayError(new Func1<ArmsPlugin, Observable<ArmsPluginUpdate>>() {
            @Override
            public Observable<ArmsPluginUpdate> call(ArmsPlugin plugin) {
                return checkUpdate(plugin);
            }
        });
    }

    /**
     * 检测插件的更新
     * 1,网络请求
     * 2,ArmsPluginUpdate校验
     * 3,根据不同的配置进行更新
     * @return
     */
    private Observable<ArmsPluginUpdate> checkUpdate(final ArmsPlugin plugin) {

        // Steps run in sequence: HTTP query, JSON parse, validation, then performUpdate. The
        // doOnError sits directly after requestUpdateFromNet, so it sees only request errors, not
        // parse, MD5 or file errors. Error 20003 comes from HTTP 400, 499, 500 or 502. It resets
        // the plugin to version "0.0.0" with type "remote" and persists that, and the error still
        // propagates to the subscriber.
        return requestUpdateFromNet(plugin).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                ArmsLog.i("ARMS", " start checkUpdate " + plugin.name);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ArmsException && ((ArmsException) throwable).getId() == 20003){
                    ArmsLog.e("ARMS", " arms api is error then need to goto remote " + plugin.name);
                    setPluginVersion(plugin.name,"0.0.0","remote","");
                }
            }
        }).flatMap(new Func1<String, Observable<ArmsPluginUpdate>>() {
            @Override
            public Observable<ArmsPluginUpdate> call(String jsonStr) {
                return parseToArmsPluginUpdate(jsonStr);
            }
        }).flatMap(new Func1<ArmsPluginUpdate, Observable<ArmsPluginUpdate>>() {
            @Override
            public Observable<ArmsPluginUpdate> call(ArmsPluginUpdate armsPluginUpdate) {
                return checkArmsPluginUpdateValidate(armsPluginUpdate);
            }
        }).flatMap(new Func1<ArmsPluginUpdate, Observable<ArmsPluginUpdate>>() {
            @Override
            public Observable<ArmsPluginUpdate> call(ArmsPluginUpdate armsPluginUpdate) {
                return performUpdate(armsPluginUpdate);
            }
        }).doOnNext(new Action1<ArmsPluginUpdate>() {
            @Override
            public void call(ArmsPluginUpdate armsPluginUpdate) {
                // success is false for "ignore" and true for the other update types once their
                // work completes. Only then is the flag set, the sticky event posted for late
                // subscribers and the new state saved.
                if (armsPluginUpdate.success) {
                    hasUpdateFromNet = true;
                    EventBus.getDefault().postSticky(armsPluginUpdate);
                    // setPluginVersion turns updateType into the stored plugin type: force, full
                    // and increment become "local", and remote stays "remote".
                    setPluginVersion(armsPluginUpdate.data.name,armsPluginUpdate.data.version,armsPluginUpdate.data.updateType,armsPluginUpdate.data.changelog);
                }
            }
        });

    }

    /**
     * 检查初始化插件
     */
    Observable<Boolean> checkInitPlugin() {
        // The filter has a side effect: an "init" plugin with an empty initPath gets its plugin
        // directory deleted when this runs. Only init plugins with an initPath are passed on, one
        // at a time, to handleInitPlugin, and failures are delayed until all have run.
        // handleInitPlugin marks each copied plugin "local", so it is not copied again on a later
        // start.
        return Observable.from(mPluginList.plugins).filter(new Func1<ArmsPlugin, Boolean>() {
            @Override
            public Boolean call(ArmsPlugin pkgPlugin) {
                if(pkgPlugin.type.equals("init") && TextUtils.isEmpty(pkgPlugin.initPath)){
                    FileUtil.deleteDir(getPluginDir(pkgPlugin.name));
                }
                return pkgPlugin.type.equals("init") && Check.isNotEmpty(pkgPlugin.initPath);
            }
        }).concatMapDelayError(new Func1<ArmsPlugin, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ArmsPlugin pkgPlugin) {
                return handleInitPlugin(pkgPlugin);
            }
        });
    }

    /**
     * 检查插件是否支持更新
     */
    private boolean shouldCheckUpdate(ArmsPlugin plugin) {
        // The server is queried only for plugins whose support flag is true; the plugin's type
        // does not matter.
        return plugin.support;
    }


    /**
     * 文件是否存在(忽略#之后的部分)
     */
    boolean fileExists(String path) {
        // Everything from the first '#' onward is treated as a URL fragment and stripped before
        // the disk check. Example: "/data/files/gf_arms/news/index.html#/home" checks
        // "/data/files/gf_arms/news/index.html".
        if (path.contains("#")) {
            path = path.substring(0, path.indexOf("#"));
        }
        return FileUtil.isFileExists(path);
    }

    /**
     * Same path as getDownloadDir, so downloaded archives and their extracted folders share
     * gf_arms_temp. The folders are kept apart by the unique unZipName each caller passes.
     */
    private String getUnZipDir() {
        return mContext.getFilesDir() + File.separator + "gf_arms_temp" + File.separator;
    }

    /**
     * 从网络请求更新
     */
    Observable<String> requestUpdateFromNet(final ArmsPlugin plugin) {

        // Observable.create makes this cold: each subscription sends a new GET request. The
        // response code decides the outcome: 200 emits the body and completes. 400, 499, 500 and
        // 502 fail with 20003, which checkUpdate treats as a switch to the remote URL. Any other
        // code, or a transport exception, fails with 20001.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(final Subscriber<? super String> subscriber) {

                HttpVisiter visiter = new HttpVisiter();
                visiter.setNetWorkCallBack(new HttpVisiter.NetWorkCallBack() {
                    @Override
                    public void end(String result, int responseCode) {
                        switch (responseCode) {
                            case 200:
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                                break;
                            case 400://接口异常,插件改走远程地址
                            case 499:
                            case 500:
                            case 502:
                                subscriber.onError(new ArmsException(20003, result + responseCode));
                                break;
                            default:
                                subscriber.onError(new ArmsException(20001, result + responseCode));
                        }
                    }

                    @Override
                    public void exception(String result) {
                        subscriber.onError(new ArmsException(20001, "网络请求错误:" + result));
                    }
                });

                String url = SystemUrl.getArmsUrl();
                // The query carries the plugin's name and the version held in memory, so after a
                // 20003 reset the server is asked with version "0.0.0". Example: plugin "news" at
                // "1.2.0" gives "biz=news&version=1.2.0&platform=android&appVersion=…", plus
                // "&env=test" in debug builds.
                String params = "biz=" + plugin.name +
                        "&version=" + plugin.version +
                        "&platform=android&appVersion=" + Arms.getAppVersionNameToVersionCode();

                if (Arms.isDebug()) {
                    params += "&env=test";
                }

                // The endpoint path is appended directly to the base returned by
                // SystemUrl.getArmsUrl(), and the parameters are passed separately to
                // visitNetWorkGet.
                url += "resPkgUpdates/query";
                ArmsLog.i("ARMS", " 1. get http url:" + url + "?" + params);
                visiter.visitNetWorkGet(url, params);
            }
        });
    }

    /**
     * 校验JSON DATA的合法性
     *
     * @return
     */
    Observable<ArmsPluginUpdate> checkArmsPluginUpdateValidate(ArmsPluginUpdate data) {
        // A null result from parsing, or any result whose validate() returns false, stops the
        // chain with 30004 before any download starts.
        if (data != null && data.validate()) {
            return Observable.just(data);
        }
        return Observable.error(new ArmsException(30004, "JSON数据无效"));
    }

    /**
     * For a zip, the asset is copied to the download dir and extracted to a temporary folder named
     * "<name>_<version>_init". That folder then replaces the plugin directory through a full move.
     * Example: "news" at "1.0.0" extracts to gf_arms_temp/news_1.0.0_init and moves to
     * gf_arms/news. A non-zip asset is copied as a single file into the plugin directory. In both
     * cases a true result sets the type to "local" and persists the list.
     */
    private Observable<Boolean> handleInitPlugin(ArmsPlugin armsPlugin) {
        ArmsLog.d("ARMS", "handleInitPlugin:" + armsPlugin);
        String unZipDir = getUnZipDir();
        String unZipName = armsPlugin.name + "_" + armsPlugin.version + "_" + "init";
        String desUrl = getPluginDir(armsPlugin.name);
        if (armsPlugin.isZip()) {
            return copyAssetZip(armsPlugin).flatMap(new Func1<String, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(String filePath) {
                    return unZipPkg(filePath, unZipDir, unZipName);
                }
            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean aBoolean) {
                    return moveUnZipFile(unZipDir + unZipName, desUrl, true, null);
                }
            }).doOnNext(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        setPluginType(armsPlugin.name, "local");
                    }
                }
            });
        } else {
            return moveAssetFile(armsPlugin, desUrl).doOnNext(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        setPluginType(armsPlugin.name, "local");
                    }
                }
            });
        }
    }

    /**
     * The zip is read from assets under "www/gf_www/" plus initPath and written to the download
     * dir under the same relative path, with parent directories created first. The emitted path is
     * the input for unZipPkg, which deletes that copy after extracting it.
     */
    private Observable<String> copyAssetZip(final ArmsPlugin armsPlugin) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                String inFile = "www/gf_www" + File.separator + armsPlugin.initPath;
                String desUrl = getDownloadDir() + armsPlugin.initPath;

                try {
                    new File(desUrl).getParentFile().mkdirs();
                    FileUtil.copyAssetsFile(mContext, inFile, desUrl);
                    subscriber.onNext(desUrl);
                    subscriber.onCompleted();

                } catch (IOException e) {
                    subscriber.onError(new ArmsException(50005, "文件复制错误"));
                }

            }
        });
    }

    /**
     * Unlike copyAssetZip, the asset path is initPath itself with no "www/gf_www" prefix. The
     * output keeps that relative path under the plugin directory, with parent directories created
     * first. An IOException gives 50005.
     */
    private Observable<Boolean> moveAssetFile(final ArmsPlugin armsPlugin, final String desUrl) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                String inFile = armsPlugin.initPath;
                String outFile = desUrl + File.separator + armsPlugin.initPath;
                try {
                    new File(outFile).getParentFile().mkdirs();
                    FileUtil.copyAssetsFile(mContext, inFile, outFile);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(new ArmsException(50005, "文件复制错误"));
                }
            }
        });
    }

    /**
     * 解析JSON
     *
     * @param jsonStr
     * @return
     */
    Observable<ArmsPluginUpdate> parseToArmsPluginUpdate(String jsonStr) {
        // Only JsonSyntaxException is mapped to 20002. Other exceptions escape from flatMap as
        // errors, and a null result is passed on for checkArmsPluginUpdateValidate to reject.
        ArmsPluginUpdate data;
        try {
            data = ArmsPluginUpdate.getFromJson(jsonStr);
        } catch (JsonSyntaxException e) {
            return Observable.error(new ArmsException(20002, "网络返回JSON不对"));
        }
        ArmsLog.i("ARMS", " 2. encode to json:" + data);
        return Observable.just(data);
    }

    /**
     * 进行更新
     * 协议中有五种更新类型 force,full,increment,remote,ignore
     * 根据这些类型进行不同的操作
     *
     * @return
     */
    Observable<ArmsPluginUpdate> performUpdate(final ArmsPluginUpdate pluginUpdate) {

        // The string is first mapped to a mode number and then dispatched. Any updateType outside
        // force, full, increment, remote and ignore (the match is case-sensitive) leaves the mode
        // at -1 and fails with 30001.
        final String updateMode = pluginUpdate.data.updateType;

        int mMode = -1;
        switch (updateMode) {
            case "force":
                mMode = 0;
                break;
            case "full":
                mMode = 1;
                break;
            case "increment":
                mMode = 2;
                break;
            case "remote":
                mMode = 3;
                break;
            case "ignore":
                mMode = 4;
                break;
        }

        switch (mMode) {
            case 0:
                return forceUpdate(pluginUpdate);
            case 1:
                return fullUpdate(pluginUpdate);
            case 2:
                return incrementUpdate(pluginUpdate);
            case 3:
                return remoteUpdate(pluginUpdate);
            case 4:
                return ignoreUpdate(pluginUpdate);
            default:
                ArmsLog.i("ARMS", " 3. error plugin type");
                return Observable.error(new ArmsException(30001, "错误的JSON参数"));
        }
    }

    /**
     * 强制更新
     * 先把插件的类型设置成强制更新后进行更新
     * @param pluginUpdate
     * @return
     */
    Observable<ArmsPluginUpdate> forceUpdate(final ArmsPluginUpdate pluginUpdate) {
        ArmsLog.i("ARMS", " 3. forceUpdate");
        // The type is switched to "force" in memory as soon as performUpdate picks this path,
        // before the download is subscribed. getUrl then returns the remote URL while files are
        // replaced. On error the old type is restored in memory only. On success checkUpdate's
        // doOnNext persists type "local".
        final String oldType = setAndGetPluginForceTypeInMemory(pluginUpdate.data.name);
        return Observable.just(pluginUpdate).flatMap(new Func1<ArmsPluginUpdate, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ArmsPluginUpdate armsPluginUpdate) {
                return updatePkgZip(armsPluginUpdate,null);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                restorePluginTypeInMemory(pluginUpdate.data.name,oldType);
            }
        }).map(new Func1<Boolean, ArmsPluginUpdate>() {
            @Override
            public ArmsPluginUpdate call(Boolean aBoolean) {
                // updatePkgZip either emits true or fails, so success is true whenever this map
                // runs.
                pluginUpdate.success = aBoolean;
                return pluginUpdate;
            }
        });

    }

    /**
     * 全量更新
     * 1.下载文件
     * 2.MD5校验
     * 3.解压文件
     * 4.移动文件
     * @param pluginUpdate
     * @return
     */
    Observable<ArmsPluginUpdate> fullUpdate(final ArmsPluginUpdate pluginUpdate) {
        ArmsLog.i("ARMS", " 3. fullUpdate");

        // Downloads the whole package. moveUnZipFile is called with isFull true, so the existing
        // plugin directory is deleted and replaced by the extracted one.
        return Observable.just(pluginUpdate).flatMap(new Func1<ArmsPluginUpdate, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ArmsPluginUpdate armsPluginUpdate) {
                return updatePkgZip(armsPluginUpdate,null);
            }
        }).map(new Func1<Boolean, ArmsPluginUpdate>() {
            @Override
            public ArmsPluginUpdate call(Boolean aBoolean) {
                pluginUpdate.success = aBoolean;
                return pluginUpdate;
            }
        });
    }

    /**
     * 增量更新
     * 1.下载文件
     * 2.MD5校验
     * 3.解压文件
     * 4.移动文件
     * 5.删除缓存文件
     *
     * @param pluginUpdate
     * @return
     */
    Observable<ArmsPluginUpdate> incrementUpdate(final ArmsPluginUpdate pluginUpdate) {
        ArmsLog.i("ARMS", " 3. incrementUpdate");

        // Each UpdatesBean is applied in list order through concatMap, so each patch sees the
        // files left by the previous one. The first failure ends the chain and later patches are
        // skipped. all() reduces the results to one boolean, and an empty updates list emits true,
        // giving success with no files changed.
        return Observable.just(pluginUpdate).flatMap(new Func1<ArmsPluginUpdate, Observable<ArmsPluginUpdate.UpdatesBean>>() {
            @Override
            public Observable<ArmsPluginUpdate.UpdatesBean> call(ArmsPluginUpdate armsPluginUpdate) {
                ArmsLog.i("ARMS", "  2. update  pkg zip " + armsPluginUpdate.data.updates.size());
                return Observable.from(armsPluginUpdate.data.updates);
            }
        }).concatMap(new Func1<ArmsPluginUpdate.UpdatesBean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ArmsPluginUpdate.UpdatesBean updatesBean) {
                return updatePkgZip(pluginUpdate,updatesBean);
            }
        }).all(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return aBoolean;
            }
        }).map(new Func1<Boolean, ArmsPluginUpdate>() {
            @Override
            public ArmsPluginUpdate call(Boolean aBoolean) {
                pluginUpdate.success = aBoolean;
                return pluginUpdate;
            }
        });
    }

    /**
     * 远程更新
     * 1.更新插件的版本号
     * 2.更新地址改成远程地址
     * @param pluginUpdate
     * @return
     */
    Observable<ArmsPluginUpdate> remoteUpdate(ArmsPluginUpdate pluginUpdate) {
        // No files are touched; success true makes setPluginVersion store type "remote", so getUrl
        // serves remoteUrl plus relativeUrl afterwards.
        ArmsLog.i("ARMS", " 3. remoteUpdate");
        pluginUpdate.success = true;
        return Observable.just(pluginUpdate);
    }

    /**
     * 忽略更新
     * 不做任何更新,success 置为 false
     * @param pluginUpdate
     * @return
     */
    Observable<ArmsPluginUpdate> ignoreUpdate(ArmsPluginUpdate pluginUpdate) {
        // success false keeps checkUpdate's doOnNext from saving anything or posting an event, so
        // the plugin's version and type stay as they were.
        ArmsLog.i("ARMS", " 3. ignoreUpdate");
        pluginUpdate.success = false;
        return Observable.just(pluginUpdate);
    }

    /**
     * Wraps the callback-based DownLoadHelper; a download into gf_arms_temp starts on each
     * subscription. The value passed to onSuccess as downLoadDir is emitted, and checkPkgMD5 and
     * unZipPkg both use it as the archive's file path. An error callback gives 40003.
     */
    Observable<String> downloadPkg(final String pkgZipUrl) {
        ArmsLog.i("ARMS", "    1. download Pkg");

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                DownLoadHelper.Callback callback = new DownLoadHelper.Callback() {
                    @Override
                    public void onError(String i) {
                        ArmsLog.e("ARMS", "       download error " + i);
                        subscriber.onError(new ArmsException(40003, "download pkg error"));
                    }

                    @Override
                    public void onSuccess(String downLoadDir, String urlStr) {
                        ArmsLog.i("ARMS", "       download success  downLoadDir " + downLoadDir + " urlStr " + urlStr);
                        subscriber.onNext(downLoadDir);
                        subscriber.onCompleted();
                    }
                };

                DownLoadHelper downLoadHelper = new DownLoadHelper(mContext, callback);
                downLoadHelper.beginDownload(getDownloadDir(), pkgZipUrl);
            }

        });
    }

    /**
     *
     * 更新插件包的公共操作
     * 包括下载包,MD5校验,解压文件,移动文件
     * @param pkgZipUrl
     * @return
     */
    Observable<Boolean> updatePkgZip(String pkgZipUrl,String pkgZipMD5, List<String> deleted ,
                                     String name,String version,boolean isFull,int i) {

        // A one-element array lets the MD5 step record the downloaded path for the later unzip
        // step, since anonymous classes can only capture effectively final locals.
        final String[] downLoadDir = {""};
        String unZipDir = getUnZipDir();
        // Example: name "news", version "2.0.1", incremental index 1 gives "news_2.0.1_inc1". A
        // full update passes -1 and gives "news_2.0.1_full", with no index appended.
        String unZipName = name + "_" + version + "_" + (isFull?"full":"inc") + (i>=0?i:"");
        String desDir = getPluginDir(name);

        // The MD5 check must come before unzipping; a mismatch stops the chain before extraction,
        // so unverified files never reach the plugin directory.
        return downloadPkg(pkgZipUrl).flatMap(new Func1<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(String filePath) {
                downLoadDir[0] = filePath;
                return checkPkgMD5(filePath, pkgZipMD5);
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                return unZipPkg(downLoadDir[0], unZipDir, unZipName);
            }
        }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean aBoolean) {
                return moveUnZipFile(unZipDir + unZipName, desDir,isFull,deleted);
            }
        });

    }

    Observable<Boolean> updatePkgZip(ArmsPluginUpdate pluginUpdate, ArmsPluginUpdate.UpdatesBean bean){

        ArmsLog.i("ARMS", "  2. update pkg zip");
        ArmsPluginUpdate.DataBean data = pluginUpdate.data;
        String name = data.name;
        String version = data.version;
        // A null bean means a full update: the URL, MD5 and deleted list come from data itself.
        // Otherwise they come from the bean, and the bean's position in data.updates becomes the
        // suffix of its temporary folder name.
        boolean isFull = bean== null;
        int id = -1;
        List<String> deleteSet = null;
        String pkgZipUrl;
        String pkgZipMD5;

        if(isFull){
            pkgZipUrl = pluginUpdate.data.pkgZip;
            pkgZipMD5 = pluginUpdate.data.pkgZipMd5;
            deleteSet = pluginUpdate.data.getDeleted();
        }else{
            pkgZipUrl = bean.pkgZip;
            pkgZipMD5 = bean.pkgZipMd5;
            deleteSet = bean.getDeleted();
            id = pluginUpdate.data.updates.indexOf(bean);
        }

        return updatePkgZip(pkgZipUrl,pkgZipMD5,deleteSet, name,version,isFull,id);
    }

    /**
     * MD5 进行校验准备
     */
    Observable<Boolean> checkPkgMD5(String downLoadDir, String pkgZipMD5) {
        // An empty path or an empty expected MD5 fails with 50002 before hashing. The comparison
        // upper-cases both sides, so a lowercase digest from the server matches an uppercase one
        // computed locally, and a null computed digest also fails with 50002.
        if (!Check.isNotEmpty(downLoadDir) || !Check.isNotEmpty(pkgZipMD5)) {
            return Observable.error(new ArmsException(50002, "error for zip md5"));
        }

        String md5 = getFileMD5(downLoadDir);
        if (md5 != null && md5.toUpperCase().equals(pkgZipMD5.toUpperCase())) {
            ArmsLog.i("ARMS", "    2. checkPkgMD5  " + md5.toUpperCase() + " " + pkgZipMD5.toUpperCase());
            return Observable.just(true);
        }
        return Observable.error(new ArmsException(50002, "error for zip md5"));
    }

    /**
     * Kept as a separate package-private method so the digest source is isolated from
     * checkPkgMD5's comparison logic.
     */
    String getFileMD5(String filePath) {
        return FileTools.fileMD5(filePath);
    }

    /**
     * 解压文件
     *
     * @param srcFilePath 原始文件
     * @param desDir      压缩目的地址Dir
     * @param desFileName 解压之后的文件名字
     * @return
     */
    Observable<Boolean> unZipPkg(final String srcFilePath, final String desDir, final String desFileName) {

        ArmsLog.i("ARMS", "    3. unZipPkg   " + srcFilePath + "to " + desDir + desFileName);

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Success needs both extraction into desDir/desFileName and deletion of the source
                // archive. If the delete fails after a good extraction, the step still fails with
                // 50001.
                if (FileTools.getInstance(mContext).doDecompress(srcFilePath, desDir, desFileName) && FileUtil.deleteFile(srcFilePath)) {

                    ArmsLog.i("ARMS", "      unzip success");

                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new ArmsException(50001, "decompress error"));
                }
            }
        });
    }

    /**
     * 删除,添加,替换文件
     *
     * @param src     文件原始路径
     * @param des     文件目标路径
     * @param deleted 需要删除的文件
     * @return
     */
    Observable<Boolean> moveUnZipFile(String src, String des, boolean isFullUpdate, List<String> deleted) {

        // src must be non-empty and exist, and des must be non-empty, or the step fails with
        // 50007. A full move deletes any existing des, recreates it and renames the extracted
        // folder onto it, so no old files survive. An incremental move requires des to exist
        // (50008) and copies the extracted files over it. Each entry in deleted is then resolved
        // relative to des and removed.
        ArmsLog.i("ARMS", "    4. moveUnZipFile  " + src + " to "  + des);

        if(!Check.isNotEmpty(src) || !Check.isNotEmpty(des) || !fileExists(src)){
            return Observable.error(new ArmsException(50007, "文件操作错误"));
        }

        if(isFullUpdate){
            ArmsLog.i("ARMS", "     full move");
            if(fileExists(des) && !FileUtil.deleteDir(des)){
                return Observable.error(new ArmsException(50004, "文件删除错误"));
            }
            ArmsLog.i("ARMS", "     delete " + des);
            File srcF = new File(src);
            File desF = new File(des);
            // 如果des dir 不存在先创建
            if (!desF.exists()) {
                ArmsLog.d("ARMS", desF + "is not exist, create it");
                if (!desF.mkdirs()) {
                    return Observable.error(new ArmsException(50006, "文件创建错误"));
                }
            }

            ArmsLog.i("ARMS", "     rename  " + src + " to " + des);

            // The plugin directory was just recreated empty, so the rename moves the extracted
            // folder into its place. A failed rename gives 50005, and by then the old plugin files
            // are already gone.
            if(!srcF.renameTo(desF)){
                return Observable.error(new ArmsException(50005, "文件复制错误"));
            }

        }else{

            ArmsLog.i("ARMS", "     increment move");

            if(!fileExists(des)){
                ArmsLog.i("ARMS", "     desDir is not exit");
                return Observable.error(new ArmsException(50008, "目标文件源不存在"));
            }

            ArmsLog.i("ARMS", "     copy "+ src + " to "+des);

            if(!FileUtil.copyFiles(src,des,true)){
                return Observable.error(new ArmsException(50005, "文件复制错误"));
            }
            // delete unUsed files
            if (Check.isNotEmpty(deleted)) {
                for (String deleteFilePath : deleted) {
                    deleteFilePath = des + File.separator + deleteFilePath;
                    // Each path is checked to resolve inside the plugin directory before deletion.
                    // Example: "js/old.js" under des is allowed, while "../other/x" is rejected
                    // with 50004. The loop stops at the first rejected entry or failed delete, and
                    // entries after it are left in place.
                    if (!isInsideDir(des, deleteFilePath)) {
                        ArmsLog.e("ARMS", "     delete file out of plugin dir " + deleteFilePath);
                        return Observable.error(new ArmsException(50004, "文件删除错误"));
                    }
                    boolean res = FileUtil.deleteFile(deleteFilePath);
                    ArmsLog.i("ARMS", "     delete file " + deleteFilePath+" "+res);
                    if(!res){
                        return Observable.error(new ArmsException(50004, "文件删除错误"));
                    }
                }
            }
        }

        return Observable.just(true);
    }

    /**
     * Callers must have checked isPresent, since Optional.get on an absent value throws.
     */
    private String getRemoteUrl(Optional<ArmsPlugin> plugin){
        return plugin.get().remoteUrl;
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing. The trailing
     * separator keeps siblings out: with base /f/gf_arms/news, the target /f/gf_arms/news2/a fails
     * because it lacks the prefix "/f/gf_arms/news/". The directory itself also fails, and an
     * IOException counts as outside.
     */
    private boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Same folder as getUnZipDir; downloaded and asset-copied archives land here until unZipPkg
     * deletes them.
     */
    private String getDownloadDir() {
        return mContext.getFilesDir() + File.separator + "gf_arms_temp" + File.separator;
    }

    /**
     * 获取当前插件列表
     * 判断assets中的配置和本地缓存哪个更新
     *
     * @return
     */
    ArmsPluginList getCurrentPluginList(Context context) {

        // With no cached JSON, the asset list is parsed and saved. Otherwise the cached list wins
        // when the asset list fails to parse or the cached list version is at least the asset's;
        // an unparseable cache falls back to the asset list without saving. Otherwise the lists
        // are merged per plugin and saved. Example: cache version 3, asset version 5. "news" keeps
        // its cached entry if that compares at least equal, and "pay", missing from the cache,
        // takes the asset entry.
        ArmsPluginList mPluginList;
        String shareJson = getCurrentPluginListStr();
        String json = getOriginPluginListStr(context);
        ArmsLog.i("ARMS", "json:" + json);

        if (Check.isEmpty(shareJson)) {
            ArmsLog.i("ARMS", "getOriginPluginListStr");
            mPluginList = getArmsPluginList(json);
            savePluginList(mPluginList);
        } else {
            ArmsLog.i("ARMS", "shareJson:" + shareJson);
            ArmsPluginList sharePrePluginList = getArmsPluginList(shareJson);
            ArmsPluginList originPluginList = getArmsPluginList(json);

            if (sharePrePluginList != null && (originPluginList == null || sharePrePluginList.version >= originPluginList.version)) {
                mPluginList = sharePrePluginList;
                ArmsLog.i("ARMS", "get sharePrePluginList");
            } else if (sharePrePluginList == null) {
                mPluginList = originPluginList;
                ArmsLog.i("ARMS", "get originPluginList");
            } else {
                ArmsLog.i("ARMS", "get originPluginList");

                List<ArmsPlugin> plugins = Lists.newArrayList();
                // The merge walks the asset list only, so a plugin found only in the cached list
                // is dropped from the merged result.
                for (ArmsPlugin originPlugin : originPluginList.plugins) {
                    Optional<ArmsPlugin> sharePrePluginOP = sharePrePluginList.getPlugin(originPlugin.name);
                    boolean isSharePre = false;
                    if (sharePrePluginOP.isPresent()) {
                        ArmsPlugin sharePrePlugin = sharePrePluginOP.get();
                        if (sharePrePlugin.compareTo(originPlugin) >= 0) {
                            isSharePre = true;
                            ArmsLog.i("ARMS", "add sharePrePlugin " + sharePrePlugin + " to originPluginList");
                            plugins.add(sharePrePlugin);
                        }
                    }
                    if (!isSharePre) {
                        plugins.add(originPlugin);
                        ArmsLog.i("ARMS", "add originPlugin " + originPlugin + " to originPluginList");
                    }
                }
                originPluginList.plugins = plugins;
                savePluginList(originPluginList);
                mPluginList = originPluginList;
            }

        }

        return mPluginList;
    }

    @Nullable
    private ArmsPluginList getArmsPluginList(String json) {
        ArmsPluginList mPluginList;
        try {
            mPluginList = (new Gson()).fromJson(json, ArmsPluginList.class);
        } catch (JsonSyntaxException e) {
            ArmsLog.e("ARMS", e.toString());
            mPluginList = null;
        }
        return mPluginList;
    }

    /**
     * The whole list is serialized with Gson and replaces the previous JSON under "pluginList".
     */
    private void savePluginList(ArmsPluginList pluginList) {
        ArmsLog.i("ARMS", "savePluginList:" + pluginList);
        savePluginListJson((new Gson()).toJson(pluginList));
    }

    /**
     * 从本地缓存获取插件列表JSON
     */
    String getCurrentPluginListStr() {
        // Returns "" when nothing has been saved, which getCurrentPluginList treats as "no cache"
        // and answers by saving the asset list.
        return mPreference.getString("pluginList", "");
    }

    /**
     * 从包里拿默认配置文件
     */
    String getOriginPluginListStr(Context context) {
        // Reads the bundled config line by line, adding "\n" after each line. Any exception while
        // opening or reading is logged and not rethrown, so the caller always gets a string or
        // null back.
        String line = "";
        try {
            InputStream is = context.getAssets().open("www/ArmsPluginListConfig.json");
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            br.close();
            isr.close();
            is.close();
            return sb.toString();
        } catch (Exception e) {
            ArmsLog.e("ARMS", e.toString());
            return line;
        }
    }

    void savePluginListJson(String json) {
        // Empty JSON is never written. apply() updates the in-memory preferences at once and
        // writes to disk asynchronously.
        if (Check.isNotEmpty(json)) {
            SharedPreferences.Editor mEditor = mPreference.edit();
            mEditor.putString("pluginList", json);
            mEditor.apply();
            ArmsLog.d("ARMS", "savePluginList plugin list :" + json);
        }
    }

    /**
     * 设置插件强制更新
     */
    String setAndGetPluginForceTypeInMemory(String pluginName){
        // Returns the previous type so forceUpdate can restore it on failure; the result is ""
        // when the list is null or the plugin is absent. The change stays in memory and is never
        // persisted here.
        String type = "";
        if(mPluginList != null){
            Optional<ArmsPlugin> pluginOptional = mPluginList.getPlugin(pluginName);
            if(pluginOptional.isPresent()){
                ArmsLog.i("ARMS", "setAndGetPluginForceTypeInMemory "+pluginName);
                type = pluginOptional.get().type;
                pluginOptional.get().type = "force";
            }
        }
        return type;
    }

    /**
     * 恢复插件更新状态
     */
    void restorePluginTypeInMemory(String pluginName,String type){
        // Memory-only counterpart of setAndGetPluginForceTypeInMemory; an absent plugin is left
        // alone.
        if(mPluginList != null){
            Optional<ArmsPlugin> pluginOptional = mPluginList.getPlugin(pluginName);
            if(pluginOptional.isPresent()){
                ArmsLog.i("ARMS", "restorePluginTypeInMemory to" + pluginName+type);
                pluginOptional.get().type = type;
            }
        }
    }

    /**
     * 设置插件更新状态
     */
    void setPluginType(String pluginName,String type){
        // Changes the type and persists the whole list; handleInitPlugin uses it to mark a copied
        // bundled plugin "local".
        if(mPluginList != null){
            Optional<ArmsPlugin> pluginOptional = mPluginList.getPlugin(pluginName);
            if(pluginOptional.isPresent()){
                pluginOptional.get().type = type;
                savePluginList(mPluginList);
            }
        }
    }

    /**
     * 设置插件版本号
     */
    void setPluginVersion(String pluginName,String version,String mode,String changeLog){
        if(mPluginList != null){
            Optional<ArmsPlugin> pluginOptional = mPluginList.getPlugin(pluginName);
            if(pluginOptional.isPresent()){
                String pluginType = pluginOptional.get().type;
                // force, full and increment map to "local" and remote maps to "remote". Any other
                // mode, such as "ignore", keeps the plugin's existing type.
                switch (mode) {
                    case "force":
                        pluginType = "local";
                        break;
                    case "full":
                        pluginType = "local";
                        break;
                    case "increment":
                        pluginType = "local";
                        break;
                    case "remote":
                        pluginType = "remote";
                        break;
                }
                // An empty version is stored as "0.0.0", and that value is sent as the plugin's
                // version on the next server query. changeLog is overwritten even when the new
                // value is empty.
                pluginOptional.get().version = Check.isNotEmpty(version) ? version : "0.0.0";
                pluginOptional.get().type = pluginType;
                pluginOptional.get().changeLog = changeLog;

                savePluginList(mPluginList);
            }
        }
    }


    /**
     * True once any update has succeeded since construction or since the last
     * resetHasUpdateFromNet call.
     */
    public boolean isHasUpdateFromNet() {
        return hasUpdateFromNet;
    }
}
