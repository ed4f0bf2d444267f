/*
 * Builds an Amazon S3 client from the access key, secret key and optional endpoint in the settings
 * cache. It uses that client to upload a file as a publicly readable JPEG, or to log every bucket
 * with its creation date. The three static fields are shared by all callers and are reloaded from
 * the cache on each getS3Client call, so uploadToBucket must call getS3Client before it reads
 * BUCKET_NAME.
 */
package md.djembe.aws;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.Bucket;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.util.StringUtils;

import java.io.File;
import java.util.List;

import md.djembe.cache.ApplicationCache;
import md.djembe.enums.WebAppProperties;

import org.apache.log4j.Logger;

public class AmazonS3WebClient {

    private static final Logger LOGGER = Logger.getLogger(AmazonS3WebClient.class);

    /**
     * These are overwritten from the settings cache on every getS3Client call, and BUCKET_NAME
     * stays null until the first call.
     */
    private static String ACCESS_KEY;
    private static String SECRET_KEY;
    private static String BUCKET_NAME;

    /**
     * Creates a new client on each call; nothing here caches or reuses a client.
     */
    public static AmazonS3 getS3Client() {
        ACCESS_KEY = ApplicationCache.getEntry(WebAppProperties.SETTINGS, WebAppProperties.S3_ACCESS_KEY);
        SECRET_KEY = ApplicationCache.getEntry(WebAppProperties.SETTINGS, WebAppProperties.S3_SECRET_KEY);
        BUCKET_NAME = ApplicationCache.getEntry(WebAppProperties.SETTINGS, WebAppProperties.S3_BUCKET_NAME);

        BasicAWSCredentials awsCredentials = new BasicAWSCredentials(ACCESS_KEY, SECRET_KEY);
        AmazonS3 amazonS3 = new AmazonS3Client(awsCredentials);
        String endpoint = ApplicationCache.getEntry(WebAppProperties.SETTINGS, WebAppProperties.S3_ENDPOINT);
        // The endpoint is set only when the setting holds non-empty text; otherwise the SDK's
        // default endpoint is used.
        if (endpoint != null && !endpoint.isEmpty()) {
            amazonS3.setEndpoint(endpoint);
        }
        return amazonS3;
    }

    public static void uploadToBucket(String filename, File image) {
        // the client is created first so that the bucket name is loaded from the settings
        AmazonS3 s3Client = getS3Client();
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, filename, image);
        // The PublicRead canned ACL lets anyone read the uploaded object without credentials.
        putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);
        // A fresh request may have no metadata, so one is attached here to keep the content-type
        // call below from throwing a NullPointerException.
        if (putObjectRequest.getMetadata() == null) {
            putObjectRequest.setMetadata(new ObjectMetadata());
        }
        // The content type is always image/jpeg, whatever the file actually contains.
        putObjectRequest.getMetadata().setContentType("image/jpeg");
        // upload the Image.
        s3Client.putObject(putObjectRequest);
        LOGGER.info("File Uploaded to Amazon S3.");
    }

    public static void listBucket() {
        AmazonS3 s3Client = getS3Client();
        // listing the existing buckets
        List<Bucket> buckets = s3Client.listBuckets();
        for (Bucket bucket : buckets) {
            // Logs the bucket name and its creation date, separated by a tab and formatted by the
            // SDK's StringUtils.fromDate.
            LOGGER.info("bucket : " + bucket.getName() + "\t" + StringUtils.fromDate(bucket.getCreationDate()));
        }
    }
}
