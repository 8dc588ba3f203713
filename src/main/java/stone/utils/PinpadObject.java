/*
 * Describes one Bluetooth pinpad. It holds descriptive fields (id, name, MAC address, print
 * support, connection time, manufacturer, major device class) and the live connection objects
 * (socket, raw streams and readers), all through plain accessors. The class opens nothing itself:
 * whoever connects must store the socket and streams here, and later code reads them back from the
 * same instance. Two instances are matched by MAC address alone.
 */
package stone.utils;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothSocket;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Extending BluetoothClass.Device puts Android's device-class constants in scope for values such
 * as majorDevice.
 */
public class PinpadObject extends BluetoothClass.Device {

    private Integer id;
    private String name;
    private String mac_address;
    private boolean print_support;
    private String timeToConnect;
    private String manufacter;
    private int majorDevice;

    /**
     * Connection state is transient, so serialization that honours the modifier keeps only the
     * descriptive fields above. These stay null until a caller sets them, and toString leaves them
     * out.
     */
    transient private BluetoothSocket bluetoothSocket;
    transient private InputStream inputStream;
    transient private OutputStream  outPutStream;
    transient private BufferedReader bufferedReader;
    transient private InputStreamReader inputStreamReader;

    public PinpadObject(){

    }

    /**
     * Leaves id, timeToConnect, manufacter and majorDevice unset (null or 0) and attaches no
     * connection objects.
     */
    public PinpadObject(String name,String mac_address,boolean print_support){
         this.name = name;
         this.mac_address = mac_address;
         this.print_support = print_support;
    }

    public String getManufacter() {
        return manufacter;
    }

    public void setManufacter(String manufacter) {
        this.manufacter = manufacter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public boolean isPrintSupport() {
        return print_support;
    }

    public void setPrintSupport(boolean print_support) {
        this.print_support = print_support;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTimeToConnect() {
        return timeToConnect;
    }

    public void setTimeToConnect(String timeToConnect) {
        this.timeToConnect = timeToConnect;
    }

    public int getMajorDevice() {
        return majorDevice;
    }

    public void setMajorDevice(int majorDevice) {
        this.majorDevice = majorDevice;
    }

    public InputStreamReader getInputStreamReader() {
        return inputStreamReader;
    }

    public void setInputStreamReader(InputStreamReader inputStreamReader) {
        this.inputStreamReader = inputStreamReader;
    }

    public BufferedReader getBufferedReader() {
        return bufferedReader;
    }

    public void setBufferedReader(BufferedReader bufferedReader) {
        this.bufferedReader = bufferedReader;
    }

    public OutputStream getOutPutStream() {
        return outPutStream;
    }

    public void setOutPutStream(OutputStream outPutStream) {
        this.outPutStream = outPutStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    public void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
        this.bluetoothSocket = bluetoothSocket;
    }

    /**
     * Two pinpads match when their MAC strings are equal, ignoring every other field. A null MAC
     * on this object or a null argument throws NullPointerException.
     */
    public boolean equals(PinpadObject pinpadToCheck){
        return getMacAddress().equals(pinpadToCheck.getMacAddress());
    }

    @Override
    public String toString() {
        // Lists only the descriptive fields, so logging an instance never touches the socket or
        // streams.
        return "PinpadObject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mac_address='" + mac_address + '\'' +
                ", print_support=" + print_support +
                ", timeToConnect='" + timeToConnect + '\'' +
                ", manufacter='" + manufacter + '\'' +
                ", majorDevice=" + majorDevice +
                '}';
    }
}
