/*
 * Renders a mixed feed where each entry is either a MiNewTopicInfo topic or, for any other object,
 * a MiNewDailyInfo daily post. getView picks one of two layouts by view type. On first inflation
 * it builds a holder and tags the row with it, then binds the row from the entry at that position.
 * The shared field view carries the current row from getView into the collect and handle helpers,
 * and dvh and tvh carry its holder, so those helpers work only inside getView and in that order.
 * Follow and like callbacks write the new state back into the entry, so a later rebind shows it.
 */
package com.work.beauty.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.beauty.R;
import com.work.beauty.activity.module.FocusNewModule;
import com.work.beauty.activity.module.UserInfoModule;
import com.work.beauty.activity.module.ZanNewModule;
import com.work.beauty.base.MyUIHelper;
import com.work.beauty.base.MyUtilHelper;
import com.work.beauty.bean.MiNewDailyInfo;
import com.work.beauty.bean.MiNewTopicImageInfo;
import com.work.beauty.bean.MiNewTopicInfo;
import com.work.beauty.other.ContentHelper;
import com.work.beauty.other.FaceHelper;
import com.work.beauty.other.HomeAvailable;
import com.work.beauty.widget.LevelImageView;
import com.work.beauty.widget.OneLineViewGroup;

import java.util.List;

public class MiTopicNewQuanAdapter extends BaseAdapter {
    private Activity activity;
    private List<Object> list;

    /**
     * The row currently being built or rebound. getView sets it first and every private helper
     * reads it.
     */
    private View view;
    /**
     * View type ids. BaseAdapter requires them to lie in 0..getViewTypeCount()-1, which is 0..1
     * here.
     */
    private static final int TOPIC = 0;
    private static final int DAILY = 1;
    private FaceHelper fh;
    /**
     * Holds the HTML body of the topic bound last. It is read only inside handleTopicView.
     */
    private String content;

    public MiTopicNewQuanAdapter(Activity activity, List<Object> list) {
        this.activity = activity;
        this.list = list;

        fh = new FaceHelper(activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a MiNewTopicInfo counts as DAILY and is later cast to
        // MiNewDailyInfo, so the list may hold only these two types.
        if (list.get(position) instanceof MiNewTopicInfo)
            return TOPIC;
        else
            return DAILY;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns. That lets ListView
        // recycle a topic row only into another topic position, and likewise for daily rows.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes only a convertView of the same view type, so its tag already holds the
        // matching holder from collectTopicHolder or collectDailyHolder.
        if (convertView != null) {
            view = convertView;
        } else {
            switch (getItemViewType(position)) {
                case TOPIC:
                    view = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_quan_topic_list, null);
                    // The top and bottom spaces are made visible once at inflation and never
                    // hidden, so recycled topic rows keep them without a rebind.
                    handleTopicDivider();
                    collectTopicHolder();

                    break;
                case DAILY:
                    view = activity.getLayoutInflater().inflate(R.layout.activity_mi_topic_new_quan_daily_list, null);
                    collectDailyHolder();
                    break;
                default:
                    break;
            }
        }

        switch (getItemViewType(position)) {
            case TOPIC:
                handleTopicView(position);
                break;
            case DAILY:
                handleDailyView(position);
                // The daily divider depends on the next entry, so it is recomputed on every bind.
                // It runs after handleDailyView, which has just loaded dvh from this row's tag.
                handleDailyDivider(position);
                break;
            default:
                break;
        }

        return view;
    }

    private void handleTopicDivider() {
        view.findViewById(R.id.spaceTop).setVisibility(View.VISIBLE);
        view.findViewById(R.id.spaceBottom).setVisibility(View.VISIBLE);
    }

    private void handleDailyDivider(final int position) {
        // The divider is hidden on the last row and before a topic, and shown only between two
        // daily posts. For example, with [daily, daily, topic], position 0 shows it and position 1
        // hides it.
        if (position == list.size() - 1)
            MyUIHelper.hideView(dvh.divider);
        else {
            if (list.get(position + 1) instanceof MiNewTopicInfo)
                MyUIHelper.hideView(dvh.divider);
            else
                MyUIHelper.showView(dvh.divider);
        }
    }

    /**
     * Holders of the row being bound. They are overwritten on every inflation and bind, so they
     * are valid only during the current getView call.
     */
    private DailyViewHolder dvh;
    private TopicViewHolder tvh;
    private void handleDailyView(final int position) {
        // This works both for a fresh row, whose tag collectDailyHolder has just set, and for a
        // recycled one.
        dvh = (DailyViewHolder) view.getTag();

        final MiNewDailyInfo fInfo = (MiNewDailyInfo) list.get(position);

        dvh.ivLevel.setLevel(fInfo.getLevel());
        UserInfoModule.init(dvh.tvCity, dvh.tvAge, dvh.ivSex, fInfo.getCity(), fInfo.getAge(), fInfo.getSex());

        // The callback stores "1" or "0" in the entry. After scrolling, the rebind then hands
        // FocusNewModule the current follow state instead of the one first loaded.
        FocusNewModule.init(activity, dvh.tvFocus, fInfo.getUid(), fInfo.getFollow(), new FocusNewModule.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean bFollow) {
                if (bFollow)
                    fInfo.setFollow("1");
                else
                    fInfo.setFollow("0");
            }
        });
        // Daily posts are liked under the type "diary", keyed by nid. The callback keeps the like
        // flag and count in the entry for later rebinds.
        ZanNewModule.init(activity, dvh.vZan, "diary", fInfo.getNid(), fInfo.getIsZan(), fInfo.getZanNum(), new ZanNewModule.OnZanChangedListener() {
            @Override
            public void onZanChanged(boolean bZan, String zanNum) {
                if (bZan)
                    fInfo.setIsZan("1");
                else
                    fInfo.setIsZan("0");

                fInfo.setZanNum(zanNum);
            }
        });
        MyUIHelper.initImageView(activity, dvh.ivThumb, fInfo.getThumb());
        MyUIHelper.initTextView(dvh.tvName, fInfo.getUsername());
        MyUIHelper.initTextView(dvh.tvDate, fInfo.getCreated_at());
        MyUIHelper.initImageView(activity, dvh.ivOrigin, fInfo.getOperation_imgurl());
        MyUIHelper.initImageView(activity, dvh.ivTopic, fInfo.getImgurl());
        MyUIHelper.initTextView(dvh.tvViewNum, fInfo.getPageview());
        // Comment and like counts go through initTextViewNeverMoreThanThousand, while the view
        // count above uses the plain setter.
        MyUIHelper.initTextViewNeverMoreThanThousand(dvh.tvCommentNum, fInfo.getTotal_comments());
        MyUIHelper.initTextViewNeverMoreThanThousand(dvh.tvHeartNum, fInfo.getZanNum());
        MyUIHelper.initTextView(dvh.tvBasicInfo, fInfo.getBasicinfo());
        MyUIHelper.initTextViewIncludeFace(activity, dvh.tvContent, fInfo.getContent());

        if (MyUtilHelper.isStringHasData(fInfo.getCity())) {
        }

        // The listener is replaced on each bind. A recycled row therefore opens the home of the
        // user it now shows, not the one it was first built for.
        dvh.vHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAvailable.go(activity, fInfo.getUid());
            }
        });
    }

    private void handleTopicView(final int position) {
        // The holder comes from the row tag, set either just now by collectTopicHolder or when the
        // recycled row was first inflated.
        tvh = (TopicViewHolder) view.getTag();

        final MiNewTopicInfo info = (MiNewTopicInfo) list.get(position);

        MyUIHelper.initImageView(activity, tvh.ivThumb, info.getThumb());
        MyUIHelper.initTextView(tvh.tvName, info.getUname());
        MyUIHelper.initTextView(tvh.tvDate, info.getNewtime());
        tvh.ivLevel.setLevel(info.getLevel());
        UserInfoModule.init(tvh.tvCity, tvh.tvAge, tvh.ivSex, info.getCity(), info.getAge(), info.getSex());
        // Topics are liked under the type "topic", keyed by weibo_id. The new flag and count go
        // back into the entry.
        ZanNewModule.init(activity, tvh.vZan, "topic", info.getWeibo_id(), info.getIsZan(), info.getZanNum(), new ZanNewModule.OnZanChangedListener() {
            @Override
            public void onZanChanged(boolean bZan, String zanNum) {
                if (bZan)
                    info.setIsZan("1");
                else
                    info.setIsZan("0");

                info.setZanNum(zanNum);
            }
        });
        MyUIHelper.initTextView(tvh.tvViewNum, info.getPageview());
        MyUIHelper.initTextViewNeverMoreThanThousand(tvh.tvCommentNum, info.getComments());
        MyUIHelper.initTextViewNeverMoreThanThousand(tvh.tvHeartNum, info.getZanNum());
        // Keeps the entry's follow flag at "1" or "0" in step with FocusNewModule, so a rebind
        // restores it.
        FocusNewModule.init(activity, tvh.tvFocus, info.getUid(), info.getFollow(), new FocusNewModule.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean bFollow) {
                if (bFollow)
                    info.setFollow("1");
                else
                    info.setFollow("0");
            }
        });

        // The listener is reset per bind, so recycled rows follow the current entry's uid.
        tvh.vHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAvailable.go(activity, info.getUid());
            }
        });

        content = info.getContent();
        // The body is parsed as HTML, then the hot, chosen and top markers are each added by
        // ContentHelper, in that order, to the result of the step before. "1".equals treats a null
        // flag as not set.
        SpannableStringBuilder ss = new SpannableStringBuilder(Html.fromHtml(content));

        if ("1".equals(info.getHot()))
            ss = ContentHelper.insertHot(activity, ss);
        if ("1".equals(info.getChosen()))
            ss = ContentHelper.insertChosen(activity, ss);
        if ("1".equals(info.getTop()))
            ss = ContentHelper.insertTop(activity, ss);

        // The decorated text reaches tvContent only through fh.text2Face. No setText is called on
        // it here.
        fh.text2Face(tvh.tvContent, ss);

        // The tag adapter is replaced only when the item has tags. For an item without tags, the
        // tag strip is hidden instead.
        if (MyUtilHelper.isListHasData(info.getTagss())) {
            tvh.olvg.setAdapter(new TagNewAdapter(activity, info.getTagss()));
            MyUIHelper.showView(tvh.olvg);
        } else {
            MyUIHelper.hideViewGONE(tvh.olvg);
        }

        // Up to three images are shown. A slot is filled when the list has more images than its
        // index, otherwise hidden. For example, with 2 images, iv3 is hidden, iv2 gets image 1 and
        // iv1 gets image 0. A list with no data hides the whole strip with hideViewGONE.
        if (MyUtilHelper.isListHasData(info.getImages())) {
            if (info.getImages().size() > 2) {
                // The images list holds MiNewTopicImageInfo objects, and their save path is what
                // gets loaded.
                MyUIHelper.initImageView(activity, tvh.iv3, ((MiNewTopicImageInfo) info.getImages().get(2)).getSavepath());
                MyUIHelper.showView(tvh.iv3);
            } else {
                MyUIHelper.hideView(tvh.iv3);
            }

            if (info.getImages().size() > 1) {
                MyUIHelper.initImageView(activity, tvh.iv2, ((MiNewTopicImageInfo) info.getImages().get(1)).getSavepath());
                MyUIHelper.showView(tvh.iv2);
            } else {
                MyUIHelper.hideView(tvh.iv2);
            }

            if (info.getImages().size() > 0) {
                MyUIHelper.initImageView(activity, tvh.iv1, ((MiNewTopicImageInfo) info.getImages().get(0)).getSavepath());
                MyUIHelper.showView(tvh.iv1);
            } else {
                MyUIHelper.hideView(tvh.iv1);
            }

            MyUIHelper.showView(tvh.llIvs);
        } else {
            MyUIHelper.hideViewGONE(tvh.llIvs);
        }
    }

    /**
     * Looks up every child once when a daily row is inflated and stores the holder as the row tag,
     * so rebinds skip findViewById. It must run right after view is set to the new inflation.
     */
    private void collectDailyHolder() {
        dvh = new DailyViewHolder();
        dvh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
        dvh.tvName = (TextView) view.findViewById(R.id.tvName);
        dvh.tvDate = (TextView) view.findViewById(R.id.tvDate);
        dvh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
        dvh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
        dvh.tvBasicInfo = (TextView) view.findViewById(R.id.tvBasicInfo);
        dvh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
        dvh.ivTopic = (ImageView) view.findViewById(R.id.ivTopic);
        dvh.tvContent = (TextView) view.findViewById(R.id.tvContent);
        dvh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
        dvh.vZan = view.findViewById(R.id.zan);
        dvh.vHome = view.findViewById(R.id.llMyHome);
        dvh.vContent = view.findViewById(R.id.llContent);

        dvh.ivOrigin = (ImageView) view.findViewById(R.id.ivOrigin);
        dvh.flOrigin = view.findViewById(R.id.flOrigin);
        dvh.vPic = view.findViewById(R.id.llPic);

        dvh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
        dvh.tvCity = (TextView) view.findViewById(R.id.tvCity);
        dvh.tvAge = (TextView) view.findViewById(R.id.tvAge);
        dvh.ivSex = (ImageView) view.findViewById(R.id.ivSex);
        dvh.divider = view.findViewById(R.id.divider);

        view.setTag(dvh);
    }

    /**
     * Same as collectDailyHolder for the topic layout. Here the home area id is llHome, whereas
     * the daily layout uses llMyHome.
     */
    private void collectTopicHolder() {
        tvh = new TopicViewHolder();
        tvh.ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
        tvh.tvName = (TextView) view.findViewById(R.id.tvName);
        tvh.tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvh.tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvh.tvHeartNum = (TextView) view.findViewById(R.id.tvHeartNum);
        tvh.tvFocus = (TextView) view.findViewById(R.id.tvFocus);
        tvh.tvViewNum = (TextView) view.findViewById(R.id.tvViewNum);
        tvh.tvCommentNum = (TextView) view.findViewById(R.id.tvCommentNum);
        tvh.vHome = view.findViewById(R.id.llHome);
        tvh.llIvs = view.findViewById(R.id.llIvs);
        tvh.iv1 = (ImageView) view.findViewById(R.id.iv1);
        tvh.iv2 = (ImageView) view.findViewById(R.id.iv2);
        tvh.iv3 = (ImageView) view.findViewById(R.id.iv3);
        tvh.olvg = (OneLineViewGroup) view.findViewById(R.id.olvg);
        tvh.vZan = view.findViewById(R.id.zan);
        tvh.ivLevel = (LevelImageView) view.findViewById(R.id.ivLevel);
        tvh.tvCity = (TextView) view.findViewById(R.id.tvCity);
        tvh.tvAge = (TextView) view.findViewById(R.id.tvAge);
        tvh.ivSex = (ImageView) view.findViewById(R.id.ivSex);

        view.setTag(tvh);
    }

    /**
     * Cached child views of one daily row, stored as that row's tag.
     */
    private class DailyViewHolder {
        public ImageView ivThumb;
        public TextView tvName;
        public TextView tvDate;
        public TextView tvViewNum;
        public TextView tvCommentNum;
        public TextView tvHeartNum;
        public ImageView ivOrigin;
        public ImageView ivTopic;
        public TextView tvContent;
        public TextView tvFocus;
        public TextView tvBasicInfo;
        public View vZan;
        public View vContent;
        public View vHome;
        public View vPic;
        public View flOrigin;

        public LevelImageView ivLevel;
        public TextView tvCity;
        public TextView tvAge;
        public ImageView ivSex;
        public View divider;
    }

    /**
     * Cached child views of one topic row, stored as that row's tag. olvg holds the tag strip, and
     * iv1 to iv3 hold the image slots inside llIvs.
     */
    private class TopicViewHolder {
        public ImageView ivThumb;
        public TextView tvName;
        public TextView tvContent;
        public TextView tvDate;
        public TextView tvHeartNum;
        public TextView tvFocus;
        public TextView tvViewNum;
        public TextView tvCommentNum;
        public View vHome;
        public View llIvs;
        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;
        public OneLineViewGroup olvg;
        public View vZan;
        public LevelImageView ivLevel;
        public TextView tvCity;
        public TextView tvAge;
        public ImageView ivSex;
    }

}
