/*
 * Feedback screen: the user picks one tag from a two-column list loaded from the server, types a
 * message, and may add cropped images that are uploaded one at a time as they are chosen. onCreate
 * binds the views, builds both adapters and fetches the tags. Each crop result is added to
 * publishImageStrings as loading, decoded and written to a file on a background thread, then
 * uploaded from the UI thread; on reply it either gets its URL or is removed. Submitting drops
 * entries still loading or empty, then sends the remaining URLs with the selected tag's id and
 * shows a dialog on success.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.UploadFeedBackImageAdapter;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.FeedBack;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackActivity extends BaseActivity {
  @BindView(R.id.feed_editor) EditText feedEditor;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.iv_recycler_view)
  RecyclerView imgRecyclerView;

  private MyAdapter myAdapter;
  UploadFeedBackImageAdapter imageAdapter;
  /**
   * Images shown by imageAdapter, in the order they were chosen; entries are added on each crop
   * result, removed when an upload fails, and pruned of loading or empty entries on submit.
   */
  public List<ImageString> publishImageStrings = new ArrayList<>();

  private void initViews() {
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    myAdapter = new MyAdapter();
    recyclerView.setAdapter(myAdapter);
    imgRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    imageAdapter = new UploadFeedBackImageAdapter(this);
    imgRecyclerView.setAdapter(imageAdapter);

  }

  /**
   * A failed, null or empty reply leaves the tag list as it was, so myAdapter.list stays null
   * until a non-empty reply arrives; onClickSubmit relies on that null.
   */
  private void setData() {
    APIClient.getInstance()
        .getFeedBackTags(new ZCallBackWithFail<RespBody<List<UserTag>>>() {
          @Override public void callBack(RespBody<List<UserTag>> listRespBody) {
            if (fail) {
              return;
            }
            if (listRespBody == null) {
              return;
            }
            if (listRespBody.data == null || listRespBody.data.isEmpty()) {
              return;
            }
            myAdapter.setData(listRespBody.data);
          }
        });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result is read only for the crop request code; a successful crop gives a URI, and an
    // error code only shows a toast.
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == RESULT_OK) {
        Uri resultUri = result.getUri();
        if (resultUri == null) {
          return;
        }
        ImageString string = new ImageString();
        string.setImageUri(resultUri);
        string.setLoading(true);
        // The add button stays only while fewer than five images were listed before this one: with
        // four listed it stays true as the fifth is added; with five listed it becomes false as
        // the sixth is added.
        imageAdapter.uploadImageButton = publishImageStrings.size() < 5;
        publishImageStrings.add(string);
        imageAdapter.setData(publishImageStrings);
        // Decoding and writing the file run off the UI thread, while the upload call is made back
        // on the UI thread; the callback updates the same ImageString object that sits in the
        // list, so refreshing the adapter shows its new state.
        AsyncTask.execute(new Runnable() {
          @Override public void run() {
            try {
              Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
              File file = ZR.generateFile(bitmap);
              RequestBody photo = RequestBody.create(MediaType.parse("image"),file);
              MultipartBody.Part data = MultipartBody.Part.createFormData("photo",file.getName(),photo);
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  APIClient.getInstance().postProfileImage(data,new ZCallBackWithProgress<RespBody<UploadImageResponse>>() {
                    @Override public void callBack(RespBody<UploadImageResponse> response) {
                      if (!fail) {
                        ZToast.toast("上传图像成功");
                        string.setLoading(false);
                        // The first returned URL becomes this image's URL and its loading flag is
                        // cleared, which lets onClickSubmit include it.
                        string.setImageUrl(response.data.getUrls().get(0));
                        imageAdapter.setData(publishImageStrings);
                      }else{
                        // A failed upload removes the entry and shows the add button again so
                        // another image can be chosen.
                        publishImageStrings.remove(string);
                        imageAdapter.uploadImageButton = true;
                        imageAdapter.setData(publishImageStrings);
                        ZToast.toast("上传图像失败");
                      }
                    }
                  });
                }
              });

            } catch (IOException e) {
              // If the stream cannot be opened, the entry stays in the list marked as loading, and
              // onClickSubmit later drops it.
              Logger.d("logger: " + e.getMessage());
              e.printStackTrace();
            }
          }
        });

      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
      }
    }
  }


  @Override public void onBackPressed() {
    ZR.hideSoftkeyboard(this);
    super.onBackPressed();
  }

  /**
   * Opens the about page in WebviewActivity, passing a URL with the stored user id and a screen
   * title as extras.
   */
  public void onClickAbout(View view) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    Intent intent = new Intent(this, WebviewActivity.class);
    intent.putExtra("WEB_URL","https://h5.app.example/set/aboutUs?app=android&userId=" + ZPreference.getUserId());
    intent.putExtra("ACTIVITY_NAME","关于");
    startActivity(intent);
  }

  /**
   * The checks run in this order: double click, empty text, a tracking event that carries the
   * text, then a minimum length of four; so a three-character text still reaches ZR.talkDataEvent
   * before it is refused.
   */
  public void onClickSubmit(View view) {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }

    Editable text = feedEditor.getText();

    if (StringUtil.isEmpty(text)) {
      ZToast.toast("请输入反馈内容");
      return;
    }
    HashMap<String,String> hashMap = new HashMap<>();
    hashMap.put("内容",text.toString());
    ZR.talkDataEvent(this,"反馈页面点击了反馈",hashMap);
    if (text.length() < 4) {
      ZToast.toast("内容长度不能小于4");
      return;
    }
    // The type comes from the tag list: until it has loaded, the list is asked for again and
    // nothing is sent.
    if (myAdapter.list == null) {
      setData();
      return;
    }


    ArrayList<String> imageUrls = new ArrayList<>();
    // An explicit iterator lets entries that are still loading or empty be removed from
    // publishImageStrings while the other URLs are collected; they leave the list itself, not just
    // this request.
    for (Iterator<ImageString> iterator = publishImageStrings.iterator(); iterator.hasNext(); ) {
      ImageString s = iterator.next();
      if (s.isLoading() || s.isEmpty()) {
        iterator.remove();
          continue;
      }
      imageUrls.add(s.getImageUrl());
    }

    FeedBack feedBack = new FeedBack();
    feedBack.setMessage(text.toString());
    feedBack.setImages(imageUrls);
    // selectedPosition starts at 0, so the first tag's id is sent when the user never picked one.
    feedBack.setType(myAdapter.list.get(myAdapter.selectedPosition).getTagId());
    APIClient.getInstance().feedBack(feedBack,new ZCallBackWithFail<RespBody>() {
      @Override public void callBack(RespBody respBody) {
        if (!fail) {
          Logger.d("show dialog");
          // The dialog is posted to the main looper, so it shows whichever thread runs the
          // callback; a failed request shows nothing.
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              ZToast.alertDialog("反馈提交成功，我们会及时处理!",new FeedBackDismissListener(FeedBackActivity.this));
            }
          });
        }
      }
    });
  }

  /**
   * Opens the crop screen with no preset image; its result comes back to onActivityResult under
   * the crop request code, and crops smaller than 500 by 500 are not allowed.
   */
  public void onClickUploadImage(){
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }
    CropImage.activity(null)
            .setAllowFlipping(false)
            .setAutoZoomEnabled(false)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setMinCropResultSize(500,500)
            .start(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
    // initViews must run before setData, because the tag callback writes into myAdapter.
    initViews();
    setData();
  }

  /**
   * Single-choice list of tags: selectedPosition marks the chosen row, and until setData is called
   * list is null, which getItemCount treats as zero rows.
   */
  public static class MyAdapter extends RecyclerView.Adapter<FeedBackActivity.MyViewHolder> {

    List<UserTag> list;
    public int selectedPosition = 0;


    @Override public int getItemCount() {
      return list == null ? 0 : list.size();
    }

    public void setData(List<UserTag> list) {
      this.list = list;
      notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(@NonNull FeedBackActivity.MyViewHolder holder, int position) {
      // The holder's position is captured here so the click listener below can compare it with
      // selectedPosition.
      final int pos = holder.getAdapterPosition();
      final UserTag tag = list.get(pos);
      holder.titleTv.setText(tag.getName());
      // The first icon marks the selected row and the second marks every other row.
      if (pos == selectedPosition) {
        ZR.setImageViewWithoutPreview(holder.radionIconIv, R.mipmap.icon_yj_wxz);
      }else{
        ZR.setImageViewWithoutPreview(holder.radionIconIv, R.mipmap.icon_yj_wxz2);
      }
      holder.rootView.setOnClickListener(new ZClickListenerWithLoginCheck() {
        @Override public void click(View view) {
          // Clicking another row rebinds the old row through notifyItemChanged so it shows the
          // unselected icon, while this row's icon is set directly instead of being rebound;
          // clicking the selected row does nothing.
          if (selectedPosition != pos) {
            int i = selectedPosition;
            selectedPosition = pos;
            notifyItemChanged(i);
            ZR.setImageViewWithoutPreview(holder.radionIconIv, R.mipmap.icon_yj_wxz);
          }

        }
      });
    }

    @NonNull @Override public FeedBackActivity.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_tag_item, parent, false);
      return new FeedBackActivity.MyViewHolder(inflate);
    }
  }

  /**
   * Holds the title, icon and clickable root of one tag row, looked up once when the row is
   * inflated.
   */
  static class MyViewHolder extends RecyclerView.ViewHolder{
    public TextView titleTv;
    public ImageView radionIconIv;
    View rootView;
    public MyViewHolder(@NonNull View itemView) {
      super(itemView);
      radionIconIv = itemView.findViewById(R.id.image);
      rootView = itemView.findViewById(R.id.root_view);
      titleTv = itemView.findViewById(R.id.title_tv);
    }
  }
}
