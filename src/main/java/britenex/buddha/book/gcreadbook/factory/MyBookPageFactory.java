/*
 * Pages through a text file mapped into memory and draws one page at a time onto a Canvas.
 * openBook maps the file and restores the begin and end byte offsets of the current page, and it
 * must run before any paging or drawing. pageDown reads newline-ended paragraphs forward from the
 * end offset, decodes them as UTF-8 and wraps them into lines that fit the visible width until
 * mPageLineCount lines are filled. pageUp walks backward by the same measure to find the start of
 * the previous page. nextPage, prePage, setTextFont and setPersent move the two offsets with these
 * helpers, and onDraw paints the background, title, progress percentage and the lines currently
 * held in m_lines.
 */
package britenex.buddha.book.gcreadbook.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import britenex.buddha.book.gcreadbook.utils.CommonUtil;
import britenex.buddha.exception.ExCatch;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class MyBookPageFactory {
	/**
	 * Concatenation of the lines last drawn; it stays null until drawContent has run, so
	 * getMicText needs at least one onDraw first.
	 */
	private StringBuilder mMicText;

	private final Context mContext;
	private int mWidth = 0;
	private int mHeight = 0;
	private Paint mPaintContent;
	private Paint mPaint;
	private int mVisibleHeight = 0; // 绘制内容的高
	private int mVisibleWidth = 0; // 绘制内容的宽
	/**
	 * True when mBgColor holds a drawable resource id to stretch over the page, false when it
	 * holds a plain colour.
	 */
	private boolean mKey = false;

	/**
	 * The begin and end offsets are byte positions in the mapped file, not character indexes; a
	 * page covers [m_mbBufBeginPos, m_mbBufEndPos).
	 */
	private int m_mbBufEndPos = 0; // mbBuf的子串下面的位置
	private int m_mbBufBeginPos = 0; // mbBuf的子串开始的位置
    private Intent batteryInfoIntent;             // 电池广播的意图
    private float mBatteryPercentage;   //  电量的百分比
    private RectF rect1,rect2;
    private SimpleDateFormat sdf;
    private String date;
    /**
     * 薪火相传，文字离顶部的距离
     */
    private int margingHeight = 50;
    /**
     * 书名、实时百分比字体的大小
	 * 以及字的行间距，离顶部的距离
     */
    private int mDrawSize = 40, mLineSpace = 50;
    /**
     * 绘制字体离的距离（边距）
     */
    private int margingWeightContent = 30;

	private int margingHeightContent = 45;

	private Vector<String> m_lines = new Vector<String>();
	private int mFontSizeContent;

	private int m_mpBufferLen; // 缓冲区长度
	private int mTextColor;
	private MappedByteBuffer m_mpBuff=null;

	private String persentString;
	private int mBgColor;
	private String encoded = "UTF-8";

	private String mTitle;

	public MyBookPageFactory(Context context, int width, int height, int fontSize){
		mWidth = width;
		mHeight = height;
		mContext = context;
		mFontSizeContent = fontSize;
		this.mTextColor = android.R.attr.textColor;

		// Removes top and bottom margins plus header/footer text size, and one extra line height,
		// from the page height; with height 1920 and font 40 this gives 1920 - (45+40)*2 - 40 =
		// 1710.
		mVisibleHeight =mHeight-(margingHeightContent+mDrawSize)*2-mFontSizeContent;
		mVisibleWidth = mWidth-margingWeightContent*2;

		/**初始化设置字号大小*/
		mPaintContent = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintContent.setTextSize(mFontSizeContent);
		/**设置薪火相传等字体的大小以及左对齐*/
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(mDrawSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
        /**真实的行数*/
        mPageLineCount = mVisibleHeight / (mFontSizeContent+ mLineSpace);
        /** 获取电池状态 */
        batteryInfoIntent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        rect1 = new RectF();
        rect2 = new RectF();
        sdf = new SimpleDateFormat("HH:mm");
        date = sdf.format(new Date());
	}

	/**
	 * Draws a battery outline at the bottom right, fills it in proportion to level/scale and adds
	 * a small terminal to its right; for example, level 50 of scale 100 fills half of the inner
	 * width.
	 */
	private void drawBattery(Canvas c) {
        /** 获取当前电量的百分比 */
        int level = batteryInfoIntent.getIntExtra("level", 0);
        int scale = batteryInfoIntent.getIntExtra("scale", 100);
        mBatteryPercentage = level / (float) scale;

        float batteryL= CommonUtil.convertDpToPixel(mContext, 20) - 1;
        float batteryT = CommonUtil.convertDpToPixel(mContext, 10);
        int left = mWidth - (margingWeightContent+(int) batteryL+4);
        rect1.set(left, (mHeight-batteryT-margingHeight), left + batteryL, (mHeight-margingHeight));
        int px=(int) CommonUtil.convertDpToPixel(mContext, 10)/2;
        rect2.set(left + 1, mHeight - batteryT+1-margingHeight, left + batteryL - 1, mHeight-1-margingHeight);
        // Clipping out the inner rectangle with DIFFERENCE makes drawRect paint only a one-pixel
        // frame, and restore removes that clip before the fill is drawn.
        c.save(Canvas.CLIP_SAVE_FLAG);
        c.clipRect(rect2,Region.Op.DIFFERENCE);

        c.drawRect(rect1, mPaint);

        c.restore();
        rect2.left += 1;
        rect2.right -= 1;
        rect2.right = rect2.left + rect2.width() * (mBatteryPercentage);

        rect2.top += 1;
        rect2.bottom -= 1;
        c.drawRect(rect2, mPaint);
        rect2.left=rect1.right;
        rect2.top=rect2.top+px/4;
        rect2.right=rect2.left+4;
        rect2.bottom=rect2.bottom-px/4;
        c.drawRect(rect2, mPaint);
    }

	/**
	 * 绘制头部
	 * @param canvas
	 */
	private void drawName(Canvas canvas){
		if(mTitle == null)
			mTitle = "";
		canvas.drawText(mTitle, margingWeightContent, margingHeight,mPaint);
	}

	/**
	 * 绘制正文内容
	 * @param canvas
	 */
	private void drawContent(Canvas canvas){
		mMicText = null;
		mMicText = new StringBuilder();
		// The first line's baseline is one line step below the header; with font 40 that is 85 +
		// 40 + 50 = 175 pixels from the top.
		int y = margingHeightContent+mDrawSize;
		for (String strLine : m_lines) {
			y += (mFontSizeContent +mLineSpace);
            canvas.drawText(strLine, margingWeightContent, y, mPaintContent);
			mMicText.append(strLine);       // 文字语音
		}
	}
	private float persent;
	/**
	 * 绘制百分比
	 * @param canvas
	 */
	private void drawPage(Canvas canvas){
		// The first page shows 0%; other pages show how far the end offset is into the file, e.g.
		// end 5000 of 20000 bytes gives 25.00%.
		if(m_mbBufBeginPos==0) {
			persent = (float)m_mbBufBeginPos*100/m_mpBufferLen;
		}else{
			persent= (float)m_mbBufEndPos*100/m_mpBufferLen;
		}
        DecimalFormat df = new DecimalFormat("#0.00");
		int width = (int) mPaint.measureText(df.format(persent) + "%");
        canvas.drawText(df.format(persent) + "%", mWidth - (margingWeightContent + width), mHeight - margingHeight,mPaint);
    }
    private void drawTime(Canvas canvas){
        canvas.drawText(date,margingWeightContent,mHeight-margingHeight,mPaint);
    }
    /**
     * Only re-formats the stored clock string; the canvas argument is not used, and the new time
     * appears at the next drawTime call.
     */
    public void refashTime(Canvas canvas){
        sdf = new SimpleDateFormat("HH:mm");
        date = sdf.format(new Date());
    }
	/**
	 * Returns {begin, end}, the same order openBook reads back from its position array.
	 */
	public int[] getPosition() {
		int[] position = new int[2];
		position[0] = m_mbBufBeginPos;
		position[1] = m_mbBufEndPos;
		return position;
	}
	public void setTitle(String title) {
		// Titles longer than 16 characters are cut to their first 16 plus "...".
		if(title.length()>16){
			mTitle = title.substring(0,16)+"...";
		}else{
			mTitle=title;
		}
	}
	public int getTextFont(){
		return mFontSizeContent;
	}
	/**
	 * Keeps the current begin offset and lays the page out again from it, so changing the size
	 * re-flows the text without jumping elsewhere in the book.
	 */
	public void setTextFont(int font){
		mFontSizeContent = font;
		mPaintContent.setTextSize(mFontSizeContent);
		mPageLineCount = mVisibleHeight /(mFontSizeContent+ mLineSpace) ;
		m_mbBufEndPos = m_mbBufBeginPos;
		nextPage();
	}
	public int getextColor(){
		return mTextColor;
	}
	public void setTextColor(int color){
		mTextColor = color;
	}
	public void setBgColor(int color,boolean mkey){
		mBgColor = color;
		mKey = mkey;
	}
	public int getBgColor(){
		return mBgColor;
	}
	public boolean initContent(){
		m_lines.clear();
		return true;
	}

	public float getPersent(){
		return persent;
	}
	/**
	 * Turns a whole-number percentage into a byte offset; when the request is within 1 of the
	 * current percentage, the stored fractional value is used so the offset does not move on
	 * rounding alone, e.g. 50% of 20000 bytes gives 10000.
	 */
	public void setPersent(int persent){
		float mp = this.persent ;
		int i;
		if(persent-(int)mp <= 1 && (int)mp-persent <= 1) {
			i = (int) (m_mpBufferLen * mp / 100);
		}else{
			i = m_mpBufferLen * persent / 100;
		}
		// A target between 700 bytes before and 1000 bytes after the current end keeps the current
		// position; anything farther jumps both offsets to the target.
		if(m_mbBufEndPos-i<=700&&i-m_mbBufEndPos<=1000){
			m_mbBufBeginPos = m_mbBufEndPos;
		}else {
			m_mbBufBeginPos = i;
			m_mbBufEndPos = i;
		}
			if(m_mbBufEndPos==100){
				prePage();
				m_mbBufBeginPos = m_mbBufEndPos ;
			}else if(m_mbBufEndPos==0){
				nextPage();
				m_mbBufBeginPos = m_mbBufEndPos ;
			}
			// Rebuilds the page that ends at the chosen offset by walking one page back and laying
			// it out forward.
			prePage();
	}
	/**
	 * 一行充满的那一行字所在的集合为一页；
	 * 第一页的起始位置为0，每一页结束时，下一页开始的位置需实时计算
	 */
	/**
	 * 每页可显示的行数
	 */
	private int mPageLineCount;
	/**
	 * 以行为单位下一页
	 */
	public boolean nextPage() {
			// Returns true without moving when the current page already reaches the end of the
			// file, and false after a new page has been laid out.
			if (m_mbBufEndPos >= m_mpBufferLen)
			return true;
			m_lines.clear();
		   m_mbBufBeginPos = m_mbBufEndPos;
		   m_lines = pageDown();
		return false;
	}

	public boolean prePage() {
		// Returns true at the start of the file, where there is nothing to step back to.
		if (m_mbBufBeginPos <= 0)
			return true;
		m_lines.clear();
		pageUp();//向前走一段字符
		m_lines = pageDown();
		return false;
	}

	public boolean hasNextPage() {
		return m_mbBufEndPos < m_mpBufferLen;
	}

	public boolean hasPrePage() {
		return m_mbBufBeginPos > 0;
	}

	/**
	 * 往前走一段
	 * 以下一页起始位置向上读取几行
	 */
	private void pageUp() {
		int i = m_mbBufBeginPos;
			Vector<String> lines = new Vector<String>();
			String strParagraph = "";
			// 以下一页起始位置向前开始循环
			while (lines.size() < mPageLineCount && i > 0) {
				Vector<String> paraLines = new Vector<String>();
				byte[] paraBuf = readParagraphBack(i);
				i -= paraBuf.length;
				try {
					strParagraph = new String(paraBuf, encoded);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Replacing "\r\n" with two spaces and "\n" with one keeps the UTF-8 byte length
				// of each line equal to its bytes in the file, which the offset arithmetic below
				// depends on.
				strParagraph = strParagraph.replaceAll("\r\n", "  ");
				strParagraph = strParagraph.replaceAll("\n", " ");
				while (strParagraph.length() > 0) {
					int nSize = mPaintContent.breakText(strParagraph, true,
							(float) mVisibleWidth, null);// 一行字符由String转化为集合
					paraLines.add(strParagraph.substring(0, nSize));
					strParagraph = strParagraph.substring(nSize);
				}
				lines.addAll(0, paraLines);
				// Drops the oldest extra lines and advances i by their encoded length, so i lands
				// on the first line of exactly one page before the old start.
				while (lines.size() > mPageLineCount) {
					try {
						i += lines.get(0).getBytes(encoded).length;// 字符转化为Byte
						lines.remove(0);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// Setting end equal to begin lets the pageDown call that follows in prePage lay
				// the page out forward from this start.
				m_mbBufBeginPos = i;
				m_mbBufEndPos = i;

		}
	}

	/**
	 * 读取上一段
	 *
	 * @param nFromPos 当前页的起始位置
	 */
	private byte[] readParagraphBack(int nFromPos) {
		// Scans back from the byte before nFromPos to just after the previous newline; a newline
		// at nFromPos-1 is skipped because it ends this paragraph. For "ab\ncd\n" read from 6, it
		// returns the 3 bytes "cd\n".
		int nEnd = nFromPos;
		int i;
		byte b0;
		i = nEnd - 1;
		while (i > 0) {// 向前循环
			b0 = m_mpBuff.get(i);
			if (b0 == 0x0A && i != nEnd - 1) {
				i++;
				break;
			}
			i--;
		}
		int nParaSize = nEnd - i;
		int j;
		byte[] buf = new byte[nParaSize];
		for (j = 0; j < nParaSize; j++) {
			buf[j] = m_mpBuff.get(i + j);
		}
		return buf;
	}

	/**
	 * 往后走一段
	 * 以上一页的结束位置向下读取几行
	 */
	private Vector<String> pageDown(){
		String strParagraph = "";
		Vector<String> lines = new Vector<String>();
			int i = m_mbBufEndPos;
			// 以上一页结束位置向后开始循环
			while (lines.size() < mPageLineCount && i < m_mpBufferLen) {
				// Each step reads through and including the next newline, or up to the end of the
				// file.
				byte[] paraBuf = readParagraphForward(i);
				i += paraBuf.length;
				// Advances the page end by the whole paragraph for now; bytes that do not fit on
				// this page are subtracted again below.
				m_mbBufEndPos += paraBuf.length;
				try {
					strParagraph = new String(paraBuf, encoded);//字节转化为字符串
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				strParagraph = strParagraph.replaceAll("\r\n", "  ");
				strParagraph = strParagraph.replaceAll("\n", " ");

				while (strParagraph.length() > 0) {
					int nSize = mPaintContent.breakText(strParagraph, true,
							mVisibleWidth, null);//一行字符由String转化为集合，默认返回字符的个数
					lines.add(strParagraph.substring(0, nSize));
					strParagraph = strParagraph.substring(nSize);
					if (lines.size() >= mPageLineCount) {//集合已满，剪切最后一个包含多余的字符
						break;
					}
				}
				// If the page filled in the middle of a paragraph, the unshown tail's byte length
				// is taken off the end offset, so the next page starts at its first unshown
				// character; with a 300-byte paragraph and a 120-byte leftover, the end advances
				// by 180.
				if (strParagraph.length() != 0) {
					try {
						m_mbBufEndPos -= (strParagraph).getBytes(encoded).length;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}//剪切多余的字符所在的不足一行的字符
				}
			}

		return lines;
	}

	private byte[] readParagraphForward(int nFromPos) {
		int nStart = nFromPos;
		int i = nStart;
		byte b0;
		// 读到换行符为止
		while (i < m_mpBufferLen) {
			b0 = m_mpBuff.get(i++);
			if (b0 == 0x0a) {
				break;
			}
		}
		int nParaSize = i - nStart;
		byte[] buf = new byte[nParaSize];
		for (i = 0; i < nParaSize; i++) {
			buf[i] = m_mpBuff.get(nFromPos + i);
		}
		return buf;
	}

	public void onDraw(Canvas canvas) {
		try {
			// An empty line list, as after initContent, is rebuilt from the current begin offset
			// before drawing.
			if (m_lines.size() == 0) {
				m_mbBufEndPos=m_mbBufBeginPos;
				m_lines = pageDown();
			}
			if (m_lines.size() > 0) {
				if (mKey) {
					// In bitmap mode the resource is decoded on every draw and stretched over the
					// full page size.
					Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), mBgColor);
					@SuppressLint("DrawAllocation") RectF mRectF = new RectF(0, 0, mWidth, mHeight);
					canvas.drawBitmap(bm, null, mRectF, null);
				} else {
					canvas.drawColor(mBgColor);
				}
				mPaintContent.setColor(mTextColor);
				mPaint.setColor(mTextColor);

				drawName(canvas);
				drawPage(canvas);
				drawContent(canvas);
			}
		}catch (Exception e){
			ExCatch.catchUpLoad(e);
		}
	}

	public void openBook(String strFilePath,int[] position) throws IOException {
		File file = new File(strFilePath);
		long lLen = file.length();
		// The file length is cast to int, and every offset in this class is an int index into the
		// mapped buffer.
		m_mpBufferLen = (int) lLen;
		FileChannel fc ;
        fc = new RandomAccessFile(file, "r").getChannel();
		m_mpBuff = fc.map(FileChannel.MapMode.READ_ONLY, 0, lLen);
		// The saved offsets are used as given, so position must be {begin, end} as returned by
		// getPosition, or {0, 0} for a new book.
		m_mbBufEndPos = position[1];
		m_mbBufBeginPos = position[0];
	}
	public String getMicText(){
		return mMicText.toString();
	}
}
