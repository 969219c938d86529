// Stand-in for RecorderManager.
package com.mingyuechunqiu.recordermanager.data.exception;

public class RecorderManagerException extends Exception {
}
