/*
 * Builds the home screen: an image banner, a scrolling notice marquee, a text banner, and two
 * lists of entries inflated from one item layout, with taps routed to other activities or to a web
 * page. Each server reply arrives through a LiveData observer on SurnameViewModel registered in
 * onInitViewModel. The index reply is stored in the static ContextUtil.surnameIndex, and
 * initDataView redraws only from that shared cache, so data cached earlier can show before a new
 * reply arrives. onResume and pull-to-refresh request the index again. onInitView also sends the
 * installed version name to a version check and asks for fresh user info. Both onInitView and
 * onResume call into surnameViewModel, so onInitViewModel must already have run.
 */
package com.velderex.adapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.customizedialog.VersionDownloadDialog;
import com.velderex.adapp.model.Resource;
import com.velderex.adapp.model.Status;
import com.velderex.adapp.model.surname.SurnameBanner;
import com.velderex.adapp.model.surname.SurnameGuWenDetail;
import com.velderex.adapp.model.surname.SurnameGuWenDetailData;
import com.velderex.adapp.model.surname.SurnameIndex;
import com.velderex.adapp.model.surname.SurnameNotice;
import com.velderex.adapp.model.surname.SurnameUserData;
import com.velderex.adapp.model.surname.SurnameVersion;
import com.velderex.adapp.ui.activity.WebViewActivity;
import com.velderex.adapp.ui.hero_activity.HeroJiNianctivity;
import com.velderex.adapp.ui.kuoji.SurnameCreateZuPuActivity;
import com.velderex.adapp.ui.kuoji.SurnameShenQingZuPuActivity;
import com.velderex.adapp.ui.kuoji.SurnameXunGenDetailsActivity;
import com.velderex.adapp.ui.kuoji.SurnameXunGenFaBuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameHomeNew2Activity;
import com.velderex.adapp.ui.surname_activity.SurnameHomeNewActivity;
import com.velderex.adapp.ui.surname_activity.SurnameHomeZiBeiActivity;
import com.velderex.adapp.ui.surname_activity.SurnameXiuPuActivity;
import com.velderex.adapp.ui.surname_activity.SurnameXunGenActivity;
import com.velderex.adapp.ui.view.marqueue.MarqueeTextView2;
import com.velderex.adapp.ui.view.marqueue.MarqueeTextViewClickListener;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.ComUtil;
import com.velderex.adapp.utils.ContextUtil;
import com.velderex.adapp.utils.SharedPreferenceUtil;
import com.velderex.adapp.viewmodel.SurnameViewModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainHomeFragment extends BaseFragment implements OnBannerListener {

    /**
     * Last list passed to setDataView, from either the index's seek_roots_list or a mainGuWen
     * reply; toGwItem reads it by position, so the eight fixed tiles map to its first eight
     * entries, and it stays null until a list arrives.
     */
    private List<SurnameGuWenDetail> gw_list;
    private SurnameViewModel surnameViewModel;
    private Banner banner_home;
    private MarqueeTextView2 marqueeTv;
    private TextBannerView tvBanner;
    private LinearLayout home_gw_item_01;
    private LinearLayout home_gw_item_02;
    private LinearLayout home_gw_item_03;
    private LinearLayout home_gw_item_04;
    private LinearLayout home_gw_item_05;
    private LinearLayout home_gw_item_06;
    private LinearLayout home_gw_item_07;
    private LinearLayout home_gw_item_08;

    private LinearLayout top_xugen_ll;

    private LinearLayout context_ll;

    private SelectableRoundedImageView home_gw_item_sv01;
    private SelectableRoundedImageView home_gw_item_sv02;
    private SelectableRoundedImageView home_gw_item_sv03;
    private SelectableRoundedImageView home_gw_item_sv04;
    private SelectableRoundedImageView home_gw_item_sv05;
    private SelectableRoundedImageView home_gw_item_sv06;
    private SelectableRoundedImageView home_gw_item_sv07;
    private SelectableRoundedImageView home_gw_item_sv08;
    private TextView home_gw_item_tv01;
    private TextView home_gw_item_tv02;
    private TextView home_gw_item_tv03;
    private TextView home_gw_item_tv04;
    private TextView home_gw_item_tv05;
    private TextView home_gw_item_tv06;
    private TextView home_gw_item_tv07;
    private TextView home_gw_item_tv08;

    /**
     * Pull-down container; the index and version observers call finishRefreshing on it.
     */
    private TwinklingRefreshLayout refresh;

    @Override
    public void onResume() {
        super.onResume();
        mainIndex();
        // Starts the text banner animation here and stops it in onStop, so it only animates while
        // the fragment is visible.
        if (tvBanner != null) {
            tvBanner.startViewAnimator();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tvBanner != null) {
            tvBanner.stopViewAnimator();
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState, Intent intent) {
        // Every view used by the observers and by initDataView is looked up here, so none of them
        // may run before this method.
        refresh = findView(R.id.refresh);

        top_xugen_ll = findView(R.id.top_xugen_ll);

        home_gw_item_01 = findView(R.id.home_gw_item_01);
        home_gw_item_02 = findView(R.id.home_gw_item_02);
        home_gw_item_03 = findView(R.id.home_gw_item_03);
        home_gw_item_04 = findView(R.id.home_gw_item_04);
        home_gw_item_05 = findView(R.id.home_gw_item_05);
        home_gw_item_06 = findView(R.id.home_gw_item_06);
        home_gw_item_07 = findView(R.id.home_gw_item_07);
        home_gw_item_08 = findView(R.id.home_gw_item_08);
        // The eight tiles route their taps to onClick, which maps each tile id to an index for
        // toGwItem.
        home_gw_item_01.setOnClickListener(this);
        home_gw_item_02.setOnClickListener(this);
        home_gw_item_03.setOnClickListener(this);
        home_gw_item_04.setOnClickListener(this);
        home_gw_item_05.setOnClickListener(this);
        home_gw_item_06.setOnClickListener(this);
        home_gw_item_07.setOnClickListener(this);
        home_gw_item_08.setOnClickListener(this);

        home_gw_item_sv01 = findView(R.id.home_gw_item_sv01);
        home_gw_item_sv02 = findView(R.id.home_gw_item_sv02);
        home_gw_item_sv03 = findView(R.id.home_gw_item_sv03);
        home_gw_item_sv04 = findView(R.id.home_gw_item_sv04);
        home_gw_item_sv05 = findView(R.id.home_gw_item_sv05);
        home_gw_item_sv06 = findView(R.id.home_gw_item_sv06);
        home_gw_item_sv07 = findView(R.id.home_gw_item_sv07);
        home_gw_item_sv08 = findView(R.id.home_gw_item_sv08);
        home_gw_item_tv01 = findView(R.id.home_gw_item_tv01);
        home_gw_item_tv02 = findView(R.id.home_gw_item_tv02);
        home_gw_item_tv03 = findView(R.id.home_gw_item_tv03);
        home_gw_item_tv04 = findView(R.id.home_gw_item_tv04);
        home_gw_item_tv05 = findView(R.id.home_gw_item_tv05);
        home_gw_item_tv06 = findView(R.id.home_gw_item_tv06);
        home_gw_item_tv07 = findView(R.id.home_gw_item_tv07);
        home_gw_item_tv08 = findView(R.id.home_gw_item_tv08);

        context_ll = findView(R.id.context_ll);

        banner_home = findView(R.id.banner_home);
        marqueeTv = findView(R.id.marqueeTv);
        // The ids looked up with the extra true argument are the same ones onClick switches on to
        // start an activity.
        findView(R.id.create_xungen_iv, true);
        findView(R.id.create_iv, true);

        findView(R.id.guwen_more, true);
        findView(R.id.xiupu_more, true);
        findView(R.id.jis_zhongxin_ll, true);
        findView(R.id.new_01, true);
        findView(R.id.new_02, true);
        findView(R.id.home_zibei_zipai, true);

        tvBanner = findView(R.id.tv_banner);
        // Custom header from ComUtil, with load-more turned off so only pull-down refresh is
        // possible.
        refresh.setHeaderView(ComUtil.refresh(getActivity()));
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Sends the same index request as onResume; the index observer later ends the
                // spinner with finishRefreshing.
                mainIndex();
            }
        });

        // Draws from the cached index straight away; if the cache is still null nothing is drawn
        // until the index observer fills it.
        initDataView();
        // The version name of this app's own package is read here; if NameNotFoundException is
        // thrown, info stays null and the version check is skipped.
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            String version = info.versionName;
            // The request map holds a single key, "version", whose value is the installed
            // versionName.
            HashMap<String, Object> mapV = new HashMap<>();
            mapV.put("version", version);
            mainVsion(mapV);
        }
        // A successful reply is saved to shared preferences under the key "user" by the observer
        // in onInitViewModel.
        upDateUserInfoMe();
    }

    @Override
    public void onDestroy() {
        // marqueeTv was set in onInitView, and its resources are released before the base class is
        // destroyed.
        marqueeTv.releaseResources();
        super.onDestroy();
    }

    /**
     * Reads only the static cache, and each section has its own null guard, so a reply missing one
     * list leaves the other sections as they were drawn before.
     */
    private void initDataView() {
        if (ContextUtil.surnameIndex != null) {
            // Texts are set only for a non-empty notice list; an empty or null list leaves the
            // marquee showing its previous texts.
            if (ContextUtil.surnameIndex.notice_list != null && ContextUtil.surnameIndex.notice_list.size() > 0) {
                List<String> strings = new ArrayList<>();
                final List<SurnameNotice> notices = ContextUtil.surnameIndex.notice_list;
                for (SurnameNotice surnameNotice : notices) {
                    strings.add(surnameNotice.title);
                }
                marqueeTv.setTextArraysAndClickListener(strings, new MarqueeTextViewClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The notice is read from the list captured when the marquee texts were
                        // set. Both are built from the same list in the same order.
                        toWeb(notices.get(position).title, notices.get(position).content_url);
                    }

                    @Override
                    public void onClick(View view) {

                    }
                });
            }
            // xp_list fills context_ll, where each entry opens the apply screen.
            if (ContextUtil.surnameIndex.xp_list != null) {
                setDataViewXp(ContextUtil.surnameIndex.xp_list);
            }
            // seek_roots_list fills top_xugen_ll and also becomes gw_list, which the eight tiles
            // read.
            if (ContextUtil.surnameIndex.seek_roots_list != null) {
                setDataView(ContextUtil.surnameIndex.seek_roots_list);
            }

            if (ContextUtil.surnameIndex.banner != null) {
                // Only ad_file goes into the image list, and images keep the banner list's order;
                // OnBannerClick uses the position to read ad_name and ad_url from the same cached
                // list.
                List<String> stringList = new ArrayList<>();
                for (SurnameBanner surnameBanner : ContextUtil.surnameIndex.banner) {
                    stringList.add(surnameBanner.ad_file);
                }
                // The banner is set up again and started on every call, with a centered circle
                // indicator and 3000 ms between pages; start() comes last, after images, loader
                // and listener are set.
                banner_home.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner_home.setImageLoader(new MyLoader());
                banner_home.setImages(stringList);
                banner_home.setBannerAnimation(Transformer.Default);
                banner_home.setDelayTime(3000);
                banner_home.isAutoPlay(true);
                banner_home.setIndicatorGravity(BannerConfig.CENTER).setOnBannerListener(this).start();
            }
        }
    }

    /**
     * Clears the container first, so the repeated calls from each resume and refresh replace the
     * rows instead of appending to them; a null or empty list leaves the container empty.
     */
    private void setDataViewXp(List<SurnameGuWenDetail> xpList) {
        context_ll.removeAllViews();
        if (xpList != null && xpList.size() > 0) {
            for (SurnameGuWenDetail detail : xpList) {
                // Each row comes from a new inflation of surname_home_item, and its image is
                // loaded from detail.image through Glide.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.surname_home_item, null);
                SelectableRoundedImageView a_iv = view.findViewById(R.id.a_iv);
                TextView name_tv = view.findViewById(R.id.name_tv);
                TextView wx_chat_no = view.findViewById(R.id.wx_chat_no);

                Glide.with(getActivity()).load(detail.image).into(a_iv);
                name_tv.setText(detail.title);
                wx_chat_no.setText(detail.contact_number);
                // The loop variable is captured per row, so each row opens the apply screen with
                // its own entry as the "surnameGuWenDetail" extra.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SurnameShenQingZuPuActivity.class);
                        intent.putExtra("surnameGuWenDetail", detail);
                        startActivity(intent);
                    }
                });
                context_ll.addView(view);
            }
        }
    }

    /**
     * Same row building as setDataViewXp, but into top_xugen_ll, and each row opens the details
     * screen instead of the apply screen.
     */
    private void settopXugenView(List<SurnameGuWenDetail> xugenList) {
        top_xugen_ll.removeAllViews();
        if (xugenList != null && xugenList.size() > 0) {
            for (SurnameGuWenDetail detail : xugenList) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.surname_home_item, null);
                SelectableRoundedImageView a_iv = view.findViewById(R.id.a_iv);
                TextView name_tv = view.findViewById(R.id.name_tv);
                TextView wx_chat_no = view.findViewById(R.id.wx_chat_no);

                Glide.with(getActivity()).load(detail.image).into(a_iv);
                name_tv.setText(detail.title);
                wx_chat_no.setText(detail.contact_number);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SurnameXunGenDetailsActivity.class);
                        intent.putExtra("surnameGuWenDetail", detail);
                        startActivity(intent);
                    }
                });
                top_xugen_ll.addView(view);
            }
        }
    }

    /**
     * Stores the list before redrawing, so the tiles and the top list always reflect the same
     * data.
     */
    private void setDataView(List<SurnameGuWenDetail> xpList) {
        gw_list = xpList;
        settopXugenView(xpList);
    }


    @Override
    protected void onClick(View v, int id) {
        // intent is final and assigned in every branch; tile branches navigate through toGwItem
        // themselves and set intent to null so nothing more is started.
        final Intent intent;
        switch (id) {
            case R.id.create_xungen_iv://寻根祖地
                intent = new Intent(getActivity(), SurnameXunGenFaBuActivity.class);
                break;
            case R.id.create_iv://创建族谱
                intent = new Intent(getActivity(), SurnameCreateZuPuActivity.class);
                break;
            case R.id.guwen_more://寻根查询
                intent = new Intent(getActivity(), SurnameXunGenActivity.class);
                break;
            case R.id.xiupu_more://修谱大全
                intent = new Intent(getActivity(), SurnameXiuPuActivity.class);
                break;
            case R.id.jis_zhongxin_ll://纪念中心
                intent = new Intent(getActivity(), HeroJiNianctivity.class);
                break;
            case R.id.new_01:
                intent = new Intent(getActivity(), SurnameHomeNewActivity.class);
                break;
            case R.id.new_02:
                intent = new Intent(getActivity(), SurnameHomeNew2Activity.class);
                break;

            case R.id.home_zibei_zipai://字辈字派
                intent = new Intent(getActivity(), SurnameHomeZiBeiActivity.class);
                break;
            case R.id.home_gw_item_01:
                toGwItem(0);
                intent = null;
                break;
            case R.id.home_gw_item_02:
                toGwItem(1);
                intent = null;
                break;
            case R.id.home_gw_item_03:
                toGwItem(2);
                intent = null;
                break;
            case R.id.home_gw_item_04:
                toGwItem(3);
                intent = null;
                break;
            case R.id.home_gw_item_05:
                toGwItem(4);
                intent = null;
                break;
            case R.id.home_gw_item_06:
                toGwItem(5);
                intent = null;
                break;
            case R.id.home_gw_item_07:
                toGwItem(6);
                intent = null;
                break;
            case R.id.home_gw_item_08:
                toGwItem(7);
                intent = null;
                break;
            // Any id not listed falls here, and no activity is started.
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The bound check ignores taps beyond the list: with five entries in gw_list, tapping tile 07
     * passes index 6, and 6 < 5 is false, so nothing opens.
     */
    private void toGwItem(int index) {
        if (gw_list != null && index < gw_list.size()) {
            toWeb(gw_list.get(index).title, gw_list.get(index).content_url);
        }
    }

    private void mainGuWen(HashMap<String, Object> map) {
        surnameViewModel.mainGuWen(map);
    }

    private void mainXiuPu(HashMap<String, Object> map) {
        surnameViewModel.mainXiuPu(map);
    }

    private void upDateUserInfoMe() {
        surnameViewModel.upDateUserInfoMe();
    }

    @Override
    protected void onInitViewModel() {
        // The ViewModel is scoped to this fragment, and each observer uses the fragment as its
        // lifecycle owner.
        surnameViewModel = ViewModelProviders.of(this).get(SurnameViewModel.class);
        // Every observer below follows one pattern: LOADING shows the loading dialog, SUCCESS
        // dismisses it and passes the UI update as the Runnable, and any other status dismisses it
        // and toasts the reply's message.
        surnameViewModel.getMainGuWen().observe(this, new Observer<Resource<SurnameGuWenDetailData>>() {
            @Override
            public void onChanged(Resource<SurnameGuWenDetailData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // A guwen reply replaces gw_list and the top list through
                                // setDataView.
                                setDataView(resource.data.list);
                            }
                        }
                    });
                } else {
                    if (resource.status == Status.LOADING) {
                        showLoadingDialog(R.string.uchat_net_load);
                    } else {
                        dismissLoadingDialog(new Runnable() {
                            @Override
                            public void run() {
                                showToast(resource.message);
                            }
                        });
                    }
                }
            }
        });
        surnameViewModel.getMainXiuPu().observe(this, new Observer<Resource<SurnameGuWenDetailData>>() {
            @Override
            public void onChanged(Resource<SurnameGuWenDetailData> resource) {
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // A xiupu reply replaces only the rows in context_ll.
                                setDataViewXp(resource.data.list);
                            }
                        }
                    });
                } else {
                    if (resource.status == Status.LOADING) {
                        showLoadingDialog(R.string.uchat_net_load);
                    } else {
                        dismissLoadingDialog(new Runnable() {
                            @Override
                            public void run() {
                                showToast(resource.message);
                            }
                        });
                    }
                }
            }
        });
        surnameViewModel.getMainIndex().observe(this, new Observer<Resource<SurnameIndex>>() {
            @Override
            public void onChanged(Resource<SurnameIndex> resource) {
                // Called for every status, LOADING included, so the pull-down spinner ends as soon
                // as any index update arrives.
                refresh.finishRefreshing();
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // The shared cache is written before initDataView runs, because
                                // initDataView reads only from the cache.
                                ContextUtil.surnameIndex = resource.data;
                                initDataView();
                            }
                        }
                    });
                } else {
                    if (resource.status == Status.LOADING) {
                        showLoadingDialog(R.string.uchat_net_load);
                    } else {
                        dismissLoadingDialog(new Runnable() {
                            @Override
                            public void run() {
                                showToast(resource.message);
                            }
                        });
                    }
                }
            }
        });
        surnameViewModel.getMainVsion().observe(this, new Observer<Resource<SurnameVersion>>() {
            @Override
            public void onChanged(Resource<SurnameVersion> resource) {
                // The version reply also ends the refresh spinner, for every status.
                refresh.finishRefreshing();
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // A dialog appears only when isupdate is exactly 1; any nonzero
                                // enforce makes the update mandatory, for example enforce 2 still
                                // passes true.
                                if (resource.data.isupdate == 1) {
                                    showDownloadDialog(resource.data.downloadurl, resource.data.content, resource.data.enforce != 0);
                                }
                            }
                        }
                    });
                } else {
                    if (resource.status == Status.LOADING) {
                        showLoadingDialog(R.string.uchat_net_load);
                    } else {
                        dismissLoadingDialog(new Runnable() {
                            @Override
                            public void run() {
                                showToast(resource.message);
                            }
                        });
                    }
                }
            }
        });

        surnameViewModel.getUpDateUserInfoMe().observe(this, new Observer<Resource<SurnameUserData>>() {
            @Override
            public void onChanged(Resource<SurnameUserData> resource) {
                // Unlike the other observers, LOADING shows no dialog here, and failure dismisses
                // without a toast, so a failed user-info refresh gives no visible feedback.
                if (resource.status == Status.SUCCESS) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (resource.data != null) {
                                // A reply without userinfo leaves whatever was saved under "user"
                                // before.
                                if (resource.data.userinfo != null) {
                                    SharedPreferenceUtil.saveObject("user", resource.data.userinfo);
                                }
                            }
                        }
                    });
                } else if (resource.status != Status.LOADING) {
                    dismissLoadingDialog(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    /**
     * The parameter named context carries the update text, which is passed to both the constructor
     * and show, and the cancelable flag is the inverse of isMust.
     */
    private void showDownloadDialog(String url, String context, boolean isMust) {
        VersionDownloadDialog versionDownloadDialog = new VersionDownloadDialog(getActivity(), url, context, isMust);
        versionDownloadDialog.show(context);
        if (isMust) {
            versionDownloadDialog.setCancelable(false);
        } else {
            versionDownloadDialog.setCancelable(true);
        }
    }

    /**
     * Result arrives through the index observer, which writes the cache and redraws.
     */
    private void mainIndex() {
        surnameViewModel.mainIndex();
    }

    private void mainVsion(HashMap<String, Object> map) {
        surnameViewModel.mainVsion(map);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_fragment_home;
    }

    @Override
    public void OnBannerClick(int position) {
        if (ContextUtil.surnameIndex != null && ContextUtil.surnameIndex.banner != null) {
            toWeb(ContextUtil.surnameIndex.banner.get(position).ad_name, ContextUtil.surnameIndex.banner.get(position).ad_url);
        }
    }

    /**
     * WebViewActivity receives the page title and address as the "title" and "url" extras.
     */
    private void toWeb(String title, String urls) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", urls);
        startActivity(intent);
    }


    /**
     * Banner image loader set in initDataView.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is cast to String because the banner was given the list of ad_file strings, and
            // FIT_XY stretches each image to fill the banner.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
