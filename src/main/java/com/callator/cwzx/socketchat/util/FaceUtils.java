/*
 * Turns face tokens such as face[微笑] in chat text into inline images, and deletes them as one
 * unit. A static table maps each token, compiled as a literal regex, to its asset
 * face/<index>.gif. addSmiles and getStaticSmiledText put 20dp still bitmaps over matches, while
 * convertTextToAnimSmile puts animated GIF spans that redraw a TextView. isDeleteGif and delete
 * look at an EditText's text before the cursor, using getAllMatcherFaceLists to find the last
 * token in text order. The table is filled once in the static block and only read afterwards.
 */
package com.callator.cwzx.socketchat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.callator.cwzx.socketchat.gif.AnimatedGifDrawable;
import com.callator.cwzx.socketchat.gif.AnimatedImageSpan;
import com.callator.cwzx.util.DZFBitmapUtils;
import com.callator.cwzx.util.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类
 */
@NBSInstrumented
public class FaceUtils {
	
	//表情
    public final static String[] faces = {
        "face[微笑]", "face[嘻嘻]", "face[哈哈]", "face[可爱]", "face[可怜]", "face[挖鼻]",
        "face[吃惊]", "face[害羞]", "face[挤眼]", "face[闭嘴]", "face[鄙视]", "face[爱你]",
        "face[泪]", "face[偷笑]", "face[亲亲]", "face[生病]", "face[太开心]", "face[白眼]",
        "face[右哼哼]", "face[左哼哼]", "face[嘘]", "face[衰]", "face[委屈]", "face[吐]",
        "face[哈欠]", "face[抱抱]", "face[怒]", "face[疑问]", "face[馋嘴]", "face[拜拜]",
        "face[思考]", "face[汗]", "face[困]", "face[睡]", "face[钱]", "face[失望]",
        "face[酷]", "face[色]", "face[哼]", "face[鼓掌]", "face[晕]", "face[悲伤]",
        "face[抓狂]", "face[黑线]", "face[阴险]", "face[怒骂]", "face[互粉]", "face[心]",
        "face[伤心]", "face[猪头]", "face[熊猫]", "face[兔子]", "face[ok]", "face[耶]",
        "face[good]", "face[NO]", "face[赞]", "face[来]", "face[弱]", "face[草泥马]",
        "face[神马]", "face[囧]", "face[浮云]", "face[给力]", "face[围观]", "face[威武]",
        "face[奥特曼]", "face[礼物]", "face[钟]", "face[话筒]", "face[蜡烛]", "face[蛋糕]"
    };

    /**
     * Shared factory that getStaticSmiledText uses to wrap plain strings.
     */
    private final static Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    /**
     * Keyed by compiled pattern, so iteration follows HashMap order and not the order of faces;
     * callers that need text order must sort the matches themselves.
     */
    private final static Map<Pattern, String> emoticons = new HashMap<>();

    static {
        // 每个表情对应 assets 中 face/<序号>.gif
        for (int i = 0; i < faces.length; i++) {
            addPattern(emoticons, faces[i], "face/" + i + ".gif");
        }
    }

    private static void addPattern(Map<Pattern, String> map, String smile, String resource) {
        // Pattern.quote makes the brackets and the text match literally, so face[ok] is not read
        // as a character class.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }
    
    /**
     * Returns the shared array itself rather than a copy; the index of each entry is also the
     * number of its gif asset.
     */
    public static String[] getFaceArray(){
    	return faces;
    }


    /**
     * Runs every token pattern over the spannable and puts an ImageSpan on each match it takes. A
     * match is taken only when every ImageSpan already touching it lies wholly inside it. Those
     * spans are removed first, so running this again on the same text replaces the old spans
     * instead of stacking them. If any span reaches outside the match, that match is left as it
     * is. Returns true once any match is taken, even if its asset then fails to load.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (java.util.Map.Entry<Pattern, String> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;
					try {
						// Each match opens and decodes its asset anew; an IOException only skips
						// the image for this match, and the loop goes on.
						InputStream is = context.getAssets().open(entry.getValue());
						Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
						// Crops and scales the decoded bitmap to a square of dip2px(20) pixels per
						// side; the full-size decode is recycled after the span is set.
						Bitmap bitmap = DZFBitmapUtils.extractThumbnail(mBitmap, Tools.dip2px(20), Tools.dip2px(20));
						spannable.setSpan(new ImageSpan(context, bitmap), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						is.close();
						mBitmap.recycle();
					} catch (IOException e) {
						e.printStackTrace();
					}
                }
            }
        }
        return hasChanges;
    }
    
    /**
     * Wraps the string in a new Spannable and runs addSmiles on it. The change flag is discarded,
     * so text without tokens comes back as a plain spannable.
     */
    public static Spannable getStaticSmiledText(Context context, String text){
		Spannable spannable = spannableFactory.newSpannable(text);
		addSmiles(context,spannable);
		return spannable;
	}

	/**
	 * Matches run over the plain content string, whose indices equal the builder's because spans
	 * don't change the text. Each token gets its own AnimatedGifDrawable, whose update callback
	 * calls postInvalidate on the given TextView; Android allows that call from any thread, so the
	 * view redraws as frames change. An exception while loading one asset is printed and leaves
	 * that token as text.
	 */
	public static SpannableStringBuilder convertTextToAnimSmile(Context context, final TextView gifTextView, String content) {
		SpannableStringBuilder sb = new SpannableStringBuilder(content);
		for (Map.Entry<Pattern, String> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(content);
			while (matcher.find()) {
				try {
					InputStream is = context.getAssets().open(entry.getValue());
					AnimatedGifDrawable animatedGifDrawable = new AnimatedGifDrawable(is, new AnimatedGifDrawable.UpdateListener() {
						@Override
						public void update() {
							gifTextView.postInvalidate();
						}
					});
					sb.setSpan(new AnimatedImageSpan(animatedGifDrawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sb;
	}

	/**
	 * cursor must lie within 0..text length, or substring throws. Returns true when the text
	 * before the cursor ends with a face token (the list is in text order, so it is the last one).
	 */
	public static boolean isDeleteGif(EditText msgEdit, int cursor){
		String content = msgEdit.getText().toString().substring(0,cursor);
		ArrayList<String> list = getAllMatcherFaceLists(content);
		if(list.size() > 0 && content.endsWith(list.get(list.size()-1))){
				return true;
		}
		return false;
	}

	/**
	 * Collects every token found in content, keyed by the index where it ends. The TreeMap sorts
	 * by that index, so the list is in text order whatever order the patterns are tried in. For
	 * example, "ab face[哈哈]face[泪]" gives [face[哈哈], face[泪]].
	 */
	private static ArrayList<String> getAllMatcherFaceLists(String content){
		TreeMap<Integer, String> facesByEnd = new TreeMap<Integer, String>();
		for (java.util.Map.Entry<Pattern, String> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(content);
			while (matcher.find()) {
				facesByEnd.put(matcher.end(), matcher.group());
			}
		}
		return new ArrayList<String>(facesByEnd.values());
	}

	/**
	 * Acts like one backspace press. Empty text or a cursor at the start is left alone, and a
	 * selection is removed whole. Otherwise a face token ending right at the cursor is removed
	 * whole, and if there is none, the single char before the cursor is removed.
	 */
	public static void delete(EditText msgEdit) {
			//判断是否有文字
			if (msgEdit.getText().length() == 0) {
				return;
			}
			// Selection returns -1 when the text has no selection, and the iCursorEnd > 0 check
			// then treats that like a cursor at the start.
			int iCursorEnd = Selection.getSelectionEnd(msgEdit.getText());
			int iCursorStart = Selection.getSelectionStart(msgEdit.getText());
			//光标不在开头
			if (iCursorEnd > 0) {
				//判断是否有选中内容
				if (iCursorEnd == iCursorStart) {//没有选中
					//判断删除内容是否是表情
					if (isDeleteGif(msgEdit,iCursorEnd)) {//如果删除的字符和表情相同
						// The token ending at the cursor is re-collected from the same prefix. For
						// "face[微笑]" its length is 8, so 8 chars before the cursor are removed.
						ArrayList<String> list = getAllMatcherFaceLists(msgEdit.getText().toString().substring(0, iCursorEnd));
						String st = list.get(list.size() - 1);

						//获取需要删除文字的起始索引
						int iAction = iCursorEnd - st.length();
						//删除表情
						msgEdit.getText().delete(iAction, iCursorEnd);
						return;
					}
					//如果不是表情，就当普通文字删除
					msgEdit.getText().delete(iCursorEnd - 1, iCursorEnd);
					return;
				}
				//有选中，直接删除选中
				msgEdit.getText().delete(iCursorStart, iCursorEnd);
			}

	}

	/**
	 * Reads face/<fileName> from assets at full size, unlike addSmiles, and returns null when the
	 * asset can't be opened.
	 */
	public static Bitmap getAssetsBitmap(Context mContext, String fileName){
		Bitmap bitmap = null;
		try {
			InputStream is = mContext.getAssets().open("face/" + fileName);
			bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

    
}
