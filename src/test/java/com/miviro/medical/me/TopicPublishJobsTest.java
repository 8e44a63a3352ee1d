/*
 * Robolectric tests for publishing a topic in the rich editor, managing drafts in my topics, and
 * uncollecting in my collections. Login, row clicks, result checks and teardown come from
 * InteractJobsTest; opening routes and finding views by text come from Pages. Most steps tap a row
 * or a bottom-sheet entry and then check the parameters sent with assertSent. Results between
 * activities are relayed by hand with receiveResult. DRAFTS is the canned drafts page shared by
 * the first two tests.
 */
package com.miviro.medical.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miviro.base.RouteActivity;
import com.miviro.base.utils.RouteUtils;
import com.miviro.medical.Backend;
import com.miviro.medical.Phone;
import com.miviro.medical.R;
import com.miviro.medical.api.mode.Label;
import com.miviro.medical.interact.InteractJobsTest;
import com.miviro.medical.interact.TopicDetailFragment;
import com.miviro.medical.interact.multitype.model.Topic;
import com.miviro.medical.pub.RichEditorActivity;
import com.miviro.base.widget.richeditor.RichEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.miviro.medical.Pages.open;
import static com.miviro.medical.Pages.openStarted;
import static com.miviro.medical.Pages.withText;
import static com.miviro.medical.interact.InteractJobsTest.assertSent;
import static com.miviro.medical.interact.InteractJobsTest.clickRow;
import static com.miviro.medical.interact.InteractJobsTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a topic (with the rich editor), my topics and my collections.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPublishJobsTest {

    /**
     * Two drafts, ids 3 and 4. Only the first has a label name, and both are in DRAFTBOX status.
     */
    private static final String DRAFTS = "{\"list\":[{\"id\":\"3\",\"topicTitle\":\"草稿一\",\"topicContent\":\"<p>草稿的正文</p>\","
            + "\"topicStatus\":\"DRAFTBOX\",\"labelIds\":[\"21\"],\"labelNames\":[\"心内\"]},"
            + "{\"id\":\"4\",\"topicTitle\":\"草稿二\",\"topicContent\":\"<p>另一篇正文</p>\",\"topicStatus\":\"DRAFTBOX\",\"labelIds\":[\"22\"]}],"
            + "\"pageNum\":1,\"pages\":1}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Logs in user 5, so requests below are expected to carry userId=5 or createUser 5.
        login("5");
    }

    @After
    public void tearDown() throws Exception {
        // Teardown is delegated to the shared helper rather than calling backend.stop here.
        InteractJobsTest.stop(backend);
    }

    private static void confirm() {
        // Lets the dialog show before the latest one is taken. The cast fails if that dialog is
        // not an AlertDialog.
        Phone.settle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static int topics(MyTopicChildFragment list) {
        return countTopics(list.adapter.getItems());
    }

    private static int countTopics(List<?> items) {
        // Counts only Topic items, because the adapter mixes topics with other rows.
        int count = 0;
        for (Object item : items) if (item instanceof Topic) count++;
        return count;
    }

    private static void pickInSheet(Dialog sheet, int position) {
        // position is a row of the sheet's own recyclerView.
        clickRow(sheet.findViewById(R.id.recyclerView), position);
    }

    @Test
    public void publishTopicWritesContentInTheRichEditorAndSavesADraft() throws Exception {
        backend.answer("/topic/getTopicPageList", DRAFTS).answer("/topic/addTopic", "\"9\"");
        MyTopicFragment myTopics = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/my_topic").build()));
        ViewGroup toolbar = myTopics.getView().findViewById(R.id.toolbar);
        // The last toolbar child is the entry that starts the publish page.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        Intent started = Phone.nextStarted();
        RouteActivity host = Phone.start(started);
        PublishTopicFragment page = (PublishTopicFragment) host.getCurrentFragment();

        // Checks run in the order title, channel, then content. A one-character title is rejected,
        // and the field's hint becomes the toast.
        page.titleEt.setText("标");
        page.onPublishClick();
        assertEquals(page.titleEt.getHint().toString(), ShadowToast.getTextOfLatestToast());
        page.titleEt.setText("心衰的随访");
        page.onPublishClick();
        assertEquals(page.channelTv.getHint().toString(), ShadowToast.getTextOfLatestToast());
        ArrayList<Label> labels = new ArrayList<>();
        for (String name : new String[]{"心内", "肾内"}) {
            labels.add(new Label(name));
            // The id follows the list size after each add: 心内 gets 20 + 1 = 21 and 肾内 gets 22,
            // which gives labelIds=21,22 below.
            labels.get(labels.size() - 1).id = String.valueOf(20 + labels.size());
        }
        // Request code 1001 is the label picker's result; it fills the channel so the next check
        // moves on to the content.
        page.onActivityResult(1001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", labels));
        page.onPublishClick();
        assertEquals(page.contentTv.getHint().toString(), ShadowToast.getTextOfLatestToast());

        page.contentTv.performClick();
        Intent editorIntent = Phone.nextStarted();
        RichEditorActivity editor = Phone.start(editorIntent);
        RecyclerView tools = editor.findViewById(R.id.actionRv);
        // Waits for the editor's three tools to load.
        Phone.waitFor(() -> tools.getAdapter().getItemCount() == 3);
        RichEditor richEditor = editor.findViewById(R.id.richEditor);
        ((RichEditor) shadowOf((WebView) richEditor).getJavascriptInterface("RichEditor")).onInput("<p>随访的<b>要点</b></p>");
        // Tool 0 is expected to end up selected after the tap.
        clickRow(tools, 0);
        Phone.settle(300);
        assertTrue(tools.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // Completing finishes the editor and returns the HTML reported above as its data extra.
        withText(editor.getWindow().getDecorView(), editor.getString(R.string.complete)).performClick();
        assertTrue(editor.isFinishing());
        assertEquals("<p>随访的<b>要点</b></p>", shadowOf(editor).getResultIntent().getStringExtra("data"));
        // Hands the editor's result back to the publish page, since Robolectric does not do so
        // itself.
        shadowOf(host).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // Saving sends a new topic as a draft, with every field gathered above.
        withText(page.getView(), host.getString(R.string.save)).performClick();
        assertSent(backend, "/topic/addTopic", "userId=5", "topicTitle=心衰的随访", "content=<p>随访的<b>要点</b></p>",
                "labelIds=21,22", "topicStatus=DRAFTBOX");
        Phone.waitFor(host::isFinishing);
        // A RESULT_OK return to my topics makes it reload the drafts from page 0.
        shadowOf(myTopics.getActivity()).receiveResult(started, Activity.RESULT_OK, null);
        assertSent(backend, "/topic/getTopicPageList", "type=MYDRAFTBOX", "pageNum=0");
    }

    @Test
    public void myTopicsEditPreviewPublishAndDeleteDrafts() throws Exception {
        backend.answer("/topic/getTopicPageList", DRAFTS).answer("/topic/updateTopic", "\"3\"")
                .answer("/topic/deleteTopic", "null")
                .answer("/topic/getTopicDetail", "{\"id\":\"3\",\"topicTitle\":\"草稿一\",\"topicContent\":\"<p>草稿的正文</p>\","
                        + "\"createUser\":\"5\",\"labelIds\":[\"21\"]}");
        MyTopicFragment myTopics = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/my_topic").build()));
        // The first tab loads published topics on opening.
        assertSent(backend, "/topic/getTopicPageList", "userId=5", "type=MYPUBLISHED", "pageNum=0");
        myTopics.viewPager.setCurrentItem(1);
        MyTopicChildFragment drafts = (MyTopicChildFragment) myTopics.fragmentSparseArray.get(1);
        // The drafts tab loads only when it is selected.
        assertSent(backend, "/topic/getTopicPageList", "type=MYDRAFTBOX");
        Phone.waitFor(() -> drafts.adapter.getItemCount() >= 2);

        // Row 0 is draft 3, which opens prefilled in the publish page.
        clickRow(drafts.recyclerView, 0);
        PublishTopicFragment edit = openStarted();
        assertEquals("草稿一", edit.titleEt.getText().toString());
        edit.onPublishClick();
        // Sheet row 0 publishes the draft by updating it, keeping its id, title and label.
        pickInSheet(edit.bottomSheet, 0);
        assertSent(backend, "/topic/updateTopic", "id=3", "topicTitle=草稿一", "labelIds=21", "topicStatus=PUBLISHED");
        // Finishing the editor returns control to the drafts list for the next steps.
        edit.getActivity().finish();

        drafts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreIv).performClick();
        // More-menu row 0 opens a preview of the draft; the detail page hides the join-discussion
        // view.
        pickInSheet(drafts.bottomSheet, 0);
        TopicDetailFragment preview = openStarted();
        assertSent(backend, "/topic/getTopicDetail", "topicId=3");
        assertEquals(View.GONE, preview.getView().findViewById(R.id.joinDiscussTv).getVisibility());

        drafts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreIv).performClick();
        // More-menu row 2, once confirmed, publishes draft 3 anonymously and drops it from the
        // list.
        pickInSheet(drafts.bottomSheet, 2);
        confirm();
        assertSent(backend, "/topic/updateTopic", "id=3", "topicStatus=ANONYMOUSPUB");
        Phone.waitFor(() -> topics(drafts) == 1);

        drafts.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreIv).performClick();
        // Draft 4 is now row 0. More-menu row 3, once confirmed, deletes it and empties the list.
        pickInSheet(drafts.bottomSheet, 3);
        confirm();
        assertSent(backend, "/topic/deleteTopic", "id=4");
        Phone.waitFor(() -> topics(drafts) == 0);
    }

    @Test
    public void myCollectionsListTopicsCoursesMeetingsAndUncollectATopic() throws Exception {
        // The path is spelled delteObjectOperate, as the backend route stands.
        backend.answer("/topic/getTopicPageList", "{\"list\":[{\"id\":\"1\",\"topicTitle\":\"甲\"},{\"id\":\"2\",\"topicTitle\":\"乙\"}],\"pageNum\":1,\"pages\":1}")
                .answer("/objectOperate/delteObjectOperate", "null")
                .answer("/course/getCoursePageList", "{\"list\":[],\"pageNum\":1,\"pages\":1}")
                .answer("/conference/getConferenceList", "{\"list\":[],\"pageNum\":1,\"pages\":1}");
        MyCollectionFragment page = open(ARouter.getInstance().build(RouteUtils.createFragment("/user/my_collection").build()));
        // Three collection tabs: topics, courses and meetings.
        assertEquals(3, page.viewPager.getAdapter().getCount());
        assertSent(backend, "/topic/getTopicPageList", "userId=5", "type=COLLECTTOPIC", "pageNum=0");
        MyCollectTopicFragment topics = (MyCollectTopicFragment) page.fragmentSparseArray.get(0);
        Phone.waitFor(() -> countTopics(topics.adapter.getItems()) == 2);
        // Walks the adapter to the position of topic 2, skipping rows that are not topics.
        int row = 0;
        while (!(topics.adapter.getItems().get(row) instanceof Topic) || !"2".equals(((Topic) topics.adapter.getItems().get(row)).id)) row++;
        // A long click asks for confirmation, then uncollects the topic as a COLLECT operation on
        // a TOPIC.
        topics.recyclerView.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        confirm();
        assertSent(backend, "/objectOperate/delteObjectOperate", "objectId=2", "userId=5", "objectType=TOPIC", "operateType=COLLECT");
        Phone.waitFor(() -> countTopics(topics.adapter.getItems()) == 1);

        // Each later tab loads its own collection only when it is selected.
        page.viewPager.setCurrentItem(1);
        assertSent(backend, "/course/getCoursePageList", "userId=5", "type=COLLECTCOURSE");
        page.viewPager.setCurrentItem(2);
        assertSent(backend, "/conference/getConferenceList", "userId=5", "type=COLLECTCONFERENCE");
    }
}
