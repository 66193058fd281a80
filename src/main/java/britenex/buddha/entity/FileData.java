package britenex.buddha.entity;

/**
 * One entry of the file browser: a file (isFile) or a folder.
 */
public class FileData {
    private String fileName;
    private String filePath;
    private String fileTime;
    private String fileSize;
    private boolean isFile;

    public FileData() {
    }

    public FileData(String fileName, String filePath, String fileTime, String fileSize, boolean isFile) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileTime = fileTime;
        this.fileSize = fileSize;
        this.isFile = isFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean isFile) {
        this.isFile = isFile;
    }
}
