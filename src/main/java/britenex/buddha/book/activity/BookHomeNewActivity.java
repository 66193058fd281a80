package britenex.buddha.book.activity;

/**
 * The book home as the app's menus open it: the same screen as BookHomeActivity (recommended
 * books and the user's own tab, search and the last-read bar).
 */
public class BookHomeNewActivity extends BookHomeActivity {
}
