/*
 * Renders chat messages as rows of text, image, audio or document, and runs the action behind a
 * tap on each. Image, document and audio taps first look for a local copy in a saved directory,
 * then in the temp directory, and otherwise download into the temp directory before acting. One
 * shared MediaPlayer serves both single taps, through startPlayback, and the auto-play queue fed
 * by playAudioQueue, so starting either one releases or replaces the player the other may be
 * using. Results go out as EventBus messages or to the shared image pager.
 */
package britenex.buddha.gongxiu.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.FileManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatList1Adapter extends SuperBaseAdapter<DtoGetLiveMsg> {
    /**
     * URLs of audio messages waiting for auto-play, in arrival order; entries leave from the head
     * as each one finishes or fails to load.
     */
    private final ArrayList<String> audioQueue;
    private final Activity activity;
    /**
     * Icon of the row whose audio last started through startPlayback, so its animation can be
     * stopped when a different row is tapped.
     */
    private ImageView playingImage;
    /**
     * Source of the audio last started through startPlayback; when it is empty or matches the
     * tapped source, a tap during playback acts as a stop.
     */
    private String playingUrl = "";
    /**
     * Shared by tap playback and queue playback; null before any playback and again after a
     * tap-started clip completes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Gates playAudioQueue; while it is false, incoming messages are not queued at all.
     */
    private boolean autoPlay = false;
    /**
     * Nothing in this class writes it, so it stays 0 and the queue is always read from its head.
     */
    private int autoPlayIndex = 0;

    public ChatList1Adapter(Activity context, List<DtoGetLiveMsg> data) {
        super(context, data);
        this.activity = context;
        audioQueue = new ArrayList<>();
    }

    /**
     * Every optional view is hidden first because holders are recycled; without this, a row reused
     * for another message type would keep the previous type's view. Then one view is shown per
     * type: 1 is text, 2 is image, 3 is audio with its length, and 5 is the document name and
     * size; any other type shows only the avatar. Click listeners are attached on every bind, but
     * only a visible view can receive a tap.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DtoGetLiveMsg item, int position) {
        try {
            ImageView iv1 = (ImageView) holder.getView(R.id.chatlist1_image1);
            ImageLoadingManage.setRoundFaceImage(item.getSendFaceImageCode(), iv1);
            final ImageView iv2 = (ImageView) holder.getView(R.id.chatlist1_image2);
            holder.setVisible(R.id.chatlist1_text2, false);
            holder.setVisible(R.id.chatlist1_ll2, false);
            holder.setVisible(R.id.chatlist1_ll1, false);
            holder.setVisible(R.id.chatlist1_image4, false);
            holder.setVisible(R.id.chatlist1_audiotime, false);
            switch (item.getMsgTypeId()) {
                case 1:
                    holder.setVisible(R.id.chatlist1_text2, true);
                    holder.setText(R.id.chatlist1_text2, item.getMsg());
                    break;
                case 2:
                    holder.setVisible(R.id.chatlist1_image4, true);
                    final ImageView iv4 = (ImageView) holder.getView(R.id.chatlist1_image4);
                    ImageLoadingManage.setRoundFaceImage(item.getFileUrl(), iv4);
                    break;
                case 3:
                    holder.setVisible(R.id.chatlist1_ll2, true);
                    holder.setVisible(R.id.chatlist1_audiotime, true);
                    // The file size field is shown as the clip length followed by a double quote
                    // mark, so 12 displays as 12 and a quote.
                    holder.setText(R.id.chatlist1_audiotime, item.getFileSize() + "\"");
                    break;
                case 5:
                    holder.setVisible(R.id.chatlist1_ll1, true);
                    // The name is taken with the false flag here, while the tap handlers look up
                    // local files with the true flag.
                    String name3 = FileUtil.getFileName(item.getFileUrl(), false);
                    String size3 = FileUtil.formatSizeFromInt(activity, item.getFileSize());
                    holder.setText(R.id.chatlist1_text3, name3);
                    holder.setText(R.id.chatlist1_text4, size3);

                    break;
            }
            holder.setOnClickListener(R.id.chatlist1_text2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new EventBusMessage(40));
                }
            }).setOnClickListener(R.id.chatlist1_ll2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {//播放音频

                    playAudio(item.getFileUrl(), iv2);

                }
            }).setOnClickListener(R.id.chatlist1_ll1, new View.OnClickListener() {//打开文档
                @Override
                public void onClick(View view) {
                    openDocument(item.getFileUrl());
                }
            }).setOnClickListener(R.id.chatlist1_image4, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImage(item.getFileUrl());
                }
            }).setOnClickListener(R.id.chatlist1_image1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.openUserCenter(activity, item.getSendCode());
                }
            });
        } catch (Exception e) {
            // Any failure while binding is handed to ExCatch, and the row stays as far as it was
            // bound.
            ExCatch.catchUpLoad(e);
        }
    }

    private void showImage(String fileUrl) {
        try {
            String name3 = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.findFileInDir(PathUtil.getGongxiuPhotoDir(), name3)) {
                String fullPath = PathUtil.getGongxiuPhotoDir() + name3;
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add("file:///" + fullPath);
                Common.openImagePagerWithName(activity, 0, imageList, true, false);
            } else if (FileUtil.findFileInDir(PathUtil.getTempDir(), name3)) {
                String fullPath = PathUtil.getTempDir() + name3;
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add("file:///" + fullPath);
                Common.openImagePagerWithName(activity, 0, imageList, true, false);
            } else {
                FileUtil.manageFile(activity, fileUrl, PathUtil.getTempDir() + name3, new FileManage.FileManageInterf() {
                    @Override
                    public void onFileReady(String file) {
                        ArrayList<String> imageList = new ArrayList<>();
                        imageList.add("file:///" + file);
                        Common.openImagePagerWithName(activity,  0, imageList, true, false);
                        EventBus.getDefault().post(new EventBusMessage(46, file));
                    }

                    @Override
                    public void onError(String msg, String code) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Posts code 48 with a local path for the document, using the same lookup order as showImage:
     * saved text directory, then temp directory, then a download into the temp directory. Nothing
     * is opened here; the receiver of code 48 handles that.
     */
    private void openDocument(String fileUrl) {
        try {
            String name3 = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.findFileInDir(PathUtil.getGongxiuTxtDir(), name3)) {
                String fullPath = PathUtil.getGongxiuTxtDir() + name3;
                EventBus.getDefault().post(new EventBusMessage(48, fullPath));
            } else if (FileUtil.findFileInDir(PathUtil.getTempDir(), name3)) {
                String fullPath = PathUtil.getTempDir() + name3;
                EventBus.getDefault().post(new EventBusMessage(48, fullPath));
            } else {
                FileUtil.manageFile(activity, fileUrl, PathUtil.getTempDir() + name3, new FileManage.FileManageInterf() {
                    @Override
                    public void onFileReady(String file) {
                        EventBus.getDefault().post(new EventBusMessage(48, file));

                    }

                    @Override
                    public void onError(String msg, String code) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Checks the saved audio directory, then the temp directory, then downloads into the temp
     * directory, and in each case calls startPlayback with the message's file URL as the source.
     * Only a hit in the saved audio directory also posts code 47 with that local path.
     */
    private void playAudio(String fileUrl, ImageView iv2) {
        try {
            String name3 = FileUtil.getFileName(fileUrl, true);
            if (FileUtil.findFileInDir(PathUtil.getGongxiuAudioDir(), name3)) {
                startPlayback(fileUrl, iv2);
                EventBus.getDefault().post(new EventBusMessage(47, PathUtil.getGongxiuAudioDir() + name3));
            } else if (FileUtil.findFileInDir(PathUtil.getTempDir(), name3)) {
                startPlayback(fileUrl, iv2);
            } else {
                FileUtil.manageFile(activity, fileUrl, PathUtil.getTempDir() + name3, new FileManage.FileManageInterf() {
                    @Override
                    public void onFileReady(String file) {
                        startPlayback( fileUrl, iv2);

                    }

                    @Override
                    public void onError(String msg, String code) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Toggles playback for one row. If the player is playing, it is released first; when the
     * tapped source matches playingUrl, or none is recorded, the tap only stops and resets this
     * row's icon and returns. Otherwise the previous row's icon is reset and a new player is built
     * for this source. For example, tapping row A while A plays stops it, and tapping row B while
     * A plays stops A's animation and starts B.
     */
    private void startPlayback(String file, final ImageView image) {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                mediaPlayer = null;
                if (TextUtils.isEmpty(playingUrl) || file.equals(playingUrl)) {
                    Utils.stopFrameAnimation(image);
                    image.setImageResource(R.drawable.ut);
                    return;
                } else if (playingImage != null) {
                    Utils.stopFrameAnimation(playingImage);
                    playingImage.setImageResource(R.drawable.ut);
                }
            }
            // Reached when a player exists but is not playing, such as a queue player between
            // clips, so that instance is freed before the field is overwritten.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file);
            // prepareAsync buffers off the calling thread; playback starts once the source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    EventBus.getDefault().post(new EventBusMessage(88));
                    // playingImage and playingUrl are recorded only after start succeeds; if
                    // prepare fails, the previous values stay.
                    playingImage = image;
                    playingUrl = file;
                    Utils.startFrameAnimation(image, R.drawable.auto_playing);
                }
            });
            mediaPlayer.prepareAsync();
            // Registered after prepareAsync, which still works because completion can only follow
            // the start in onPrepared. It frees the player and nulls the field, so the next tap
            // takes the fresh-start path, and it posts code 87 when the clip ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    Utils.stopFrameAnimation(image);
                    image.setImageResource(R.drawable.ut);
                    EventBus.getDefault().post(new EventBusMessage(87));

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoGetLiveMsg item) {
        return R.layout.adapter_chatlist1;
    }

    /**
     * Returns the shared player as it is right now: null when none has been created or when a
     * tap-started clip has finished.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * While auto-play is on, appends the file URL of every type-3 message in data to audioQueue,
     * so the queue grows across calls. If a player is already playing, nothing more happens and
     * the new entries wait for the completion chain. Otherwise the head entry is loaded and
     * started synchronously with prepare(). Each completion drops the finished entry and starts
     * the next one, until the queue is empty and cleared.
     */
    public void playAudioQueue(List<DtoGetLiveMsg> data) {
        try {
            if (autoPlay) {
                for (DtoGetLiveMsg item : data) {
                    switch (item.getMsgTypeId()) {
                        case 3:
                            audioQueue.add(item.getFileUrl());
                            break;
                    }
                }
                LogUtil.getInstance().logDebug("setAutoAudio", "z: " + audioQueue.size());
                // The empty branch leaves the running clip alone; the queued entries are reached
                // later by the completion listener below.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                } else if (audioQueue.size() == 0) {
                    return;
                } else {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(audioQueue.get(autoPlayIndex));
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // This chain runs without the icon animation or EventBus codes that
                        // startPlayback uses. A tap that replaces the player ends the chain,
                        // because the new player has its own listener, and the unfinished entries
                        // stay queued for the next call.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                try {
                                    // the finished entry is removed, so the next one moves up to the same index
                                    audioQueue.remove(autoPlayIndex);
                                    if (autoPlayIndex < audioQueue.size()) {
                                        mediaPlayer.reset();
                                        mediaPlayer.setDataSource(audioQueue.get(autoPlayIndex));
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    } else {
                                        audioQueue.clear();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    audioQueue.remove(autoPlayIndex);
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        audioQueue.remove(autoPlayIndex);
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Takes effect on the next playAudioQueue call; turning it off does not stop or clear what is
     * already queued or playing.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


}
