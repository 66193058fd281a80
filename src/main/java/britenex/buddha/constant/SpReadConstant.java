/*
 * Defines key names for reading-view settings: font size, background, brightness, day mode,
 * speaker, the begin and end reading positions and book length, each a plain string constant.
 */
package britenex.buddha.constant;

/**
 * &#x7535;&#x5B50;&#x4E66;&#x9605;&#x8BFB;&#x672C;&#x5730;&#x6570;&#x636E;&#x4FDD;&#x5B58;&#x7683;k&#x5C5E;&#x6027;&#x7684;&#x5E38;&#x91CF;&#x63A5;&#x53E3;
 */


public interface SpReadConstant {
    String READ_TEXT_FONT_SIZE = "read_text_font_size";
    String READ_BACKGROUND = "read_background";
    String READ_FONT_SIZE_CONTENT = "read_fontSizeContent";
    String READ_BRIGHT = "read_bright";
    String READ_IS_DAY_STATUS = "read_is_day_statue";
    String READ_SPEAKER = "read_speaker";
    String READ_POSITION_BEGIN = "read_position_begin";
    String READ_POSITION_END = "read_position_end";
    String READ_BOOK_LENGTH = "read_book_length";
}
