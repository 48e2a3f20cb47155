// Stand-in for the AWS Kinesis Firehose recorder (aws-android-sdk-kinesis is not served here, and
// Firehose can't be reached). Records are kept as the real recorder keeps them, in files under its
// directory (firehose/<stream name>, the records' bytes one after another), so a run can read them.
// Submitting needs the service: it fails with AmazonClientException and the records stay saved.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class KinesisFirehoseRecorder {
    private final File directory;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;

    public KinesisFirehoseRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        if (directory == null || region == null || credentialsProvider == null) {
            throw new IllegalArgumentException("directory, region and credentials are required");
        }
        this.directory = new File(directory, "firehose");
        this.region = region;
        this.credentialsProvider = credentialsProvider;
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        if (data == null || streamName == null) {
            throw new IllegalArgumentException("data and stream name are required");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new AmazonClientException("Can't create " + directory);
        }
        try (FileOutputStream out = new FileOutputStream(getRecordFile(streamName), true)) {
            out.write(data);
        } catch (IOException e) {
            throw new AmazonClientException("Can't save the record", e);
        }
    }

    public synchronized void submitAllRecords() {
        if (getDiskBytesUsed() > 0) {
            throw new AmazonClientException("Kinesis Firehose in " + region.getName() + " can't be reached; the records stay saved");
        }
    }

    public synchronized long getDiskBytesUsed() {
        long bytes = 0;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                bytes += file.length();
            }
        }
        return bytes;
    }

    public synchronized void deleteAllRecords() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The file that holds the records saved for a stream. */
    public File getRecordFile(String streamName) {
        return new File(directory, streamName);
    }
}
