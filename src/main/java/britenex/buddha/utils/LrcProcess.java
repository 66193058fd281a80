/*
 * Parses an LRC lyric file into LrcContent entries, each holding a line of text and its start time
 * in milliseconds, and appends them to lrcList. parseLrcFile returns an error message, or an empty
 * string on success, and getLrcList exposes the accumulated list. The list is never cleared, so
 * parsing a second file appends its lines after the first file's.
 */
package britenex.buddha.utils;

import britenex.buddha.entity.LrcContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LrcProcess {
	/**
	 * Owned by this instance and returned directly by getLrcList, so changes made by callers
	 * affect later reads.
	 */
	private List<LrcContent> lrcList = new ArrayList<LrcContent>();
	private LrcContent currentLrc = new LrcContent();
	
	public LrcProcess(){
		
	}

	/**
	 * 解析LRC歌词文件
	 * （非异步代码）
	 * @param filename
	 * filepath
	 * @return
	 */
	public String parseLrcFile(String filename){
		StringBuilder parsedFile = new StringBuilder();

		File file = new File(filename);
		try{
			FileInputStream fileIS = new FileInputStream(file);
			InputStreamReader instr = new InputStreamReader(fileIS, "utf-8");
			BufferedReader buffreader = new BufferedReader(instr);
			
			String line;
			line = buffreader.readLine();
			while(line != null){
				// Example: "[00:40.89]text" loses "[" to give "00:40.89]text", then "]" becomes
				// "@" to give "00:40.89@text", which splits into time "00:40.89" and text "text".
				// Lines without "]" split into one part and are skipped; only str[1] is kept, so
				// extra tags or "@" in the text drop the rest.
				String[] str = line.replace("[", "").replace("]","@").split("@");
				if (str.length > 1) {
					currentLrc.setLrcStr(str[1]);
					int currentTime = parseLrcTime(str[0]);
					currentLrc.setLrcTime(currentTime);
					lrcList.add(currentLrc);
					// A fresh LrcContent is created after each add so that list entries do not
					// share one object.
					currentLrc = new LrcContent();
				}

				line = buffreader.readLine();
			}

		} catch(FileNotFoundException e){
			e.printStackTrace();
			// When the file is missing, this message is returned and the list is left unchanged.
			parsedFile.append("木有歌词文件，赶紧去下载！...");
		} catch(IOException e){
			e.printStackTrace();
			parsedFile.append("木有读取到歌词哦！");
		}
		return parsedFile.toString();
	}

	public List<LrcContent> getLrcList() {
		return lrcList;
	}
	/**
	 * 把歌词时间转换为毫秒值
	 * @return
	 */
	public int parseLrcTime(String str){
		//[00:40:89]你听，这是冷冷清清的河流......
		//当前的歌词在 40.89，
		str = str.replace(":", ".");
		// Example: "00:40.89" becomes "00.40.89", then "00@40@89", and splits into minutes 0,
		// seconds 40 and hundredths 89.
		str = str.replace(".", "@");
		String[] strTime = str.split("@");
		int minute = 0;
		int second = 0;
		int millisecond = 0;
		int lrcTime = 0;
		try {
			minute = Integer.parseInt(strTime[0]);
			second = Integer.parseInt(strTime[1]);
			millisecond = Integer.parseInt(strTime[2]);
			// The last field is treated as hundredths, e.g. 0*60000 + 40*1000 + 89*10 = 40890 ms.
			// Any part that is missing or not numeric throws, and the catch leaves lrcTime at 0.
			lrcTime = minute*60*1000 + second*1000 + millisecond * 10;
		}catch (Exception e){

		}
		return lrcTime;
	}


}
