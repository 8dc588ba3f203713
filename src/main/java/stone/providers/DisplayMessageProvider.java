/*
 * Shows a text on a connected pinpad's display from a background task. doInBackground checks the
 * pinpad, the session user, the registered pinpad count and the message in turn, then writes a DSP
 * request with the normalized text. It reads the reply with one-second timeouts. Any non-null
 * reply sets success; each failure adds errors, is logged and may remove the pinpad from the
 * global list.
 */
package stone.providers;

import android.content.Context;

import stone.application.enums.ErrorsEnum;
import stone.providers.commands.CommandWriter;
import stone.providers.commands.dsp.DspRequestCommand;
import stone.providers.commands.dsp.DspResponseCommand;
import stone.utils.GlobalInformations;
import stone.utils.Logger;
import stone.utils.PinpadObject;
import stone.utils.RequestAsyncTaskAbstract;
import stone.utils.Utilities;

public class DisplayMessageProvider extends RequestAsyncTaskAbstract{

    String messageToShow;
    PinpadObject pinpadObject;

    public DisplayMessageProvider(Context context, String messageToShow, PinpadObject pinpad) {
        super(context);
        this.messageToShow = messageToShow;
        this.pinpadObject = pinpad;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try{
            if(pinpadObject != null) {
                if (!(GlobalInformations.sessionApplication.getUserModelList() == null || GlobalInformations.sessionApplication.getUserModelList().size() < 0 || GlobalInformations.getUserModel(0) == null)) {
                    if(GlobalInformations.getPinpadListSize() != null && GlobalInformations.getPinpadListSize() != 0) {
                        if(messageToShow != null) {
                            // Writer and reader share the pinpad's streams; the reader's wait is
                            // lowered to the inherited SECOND so a silent pinpad fails quickly.
                            CommandWriter commandWriter = new CommandWriter(pinpadObject.getInputStream(), pinpadObject.getOutPutStream(), SECOND);
                            CommandReader commandReader = new CommandReader(getContext(), pinpadObject.getInputStream(), pinpadObject.getOutPutStream());
                            commandReader.changeDefaultTimeOutReader(SECOND);
                            DspRequestCommand dspRequestCommand = new DspRequestCommand();
                            dspRequestCommand.setMessage(Utilities.STRINGS.normalizeString(messageToShow));
                            commandWriter.writeRequest(dspRequestCommand);
                            // A reply with another known prefix makes the cast throw
                            // ClassCastException, caught below; an unknown prefix gives null and
                            // NULL_RESPONSE.
                            DspResponseCommand dspResponseCommand = (DspResponseCommand) commandReader.getResponse();
                            if (dspResponseCommand != null) {
                                this.success = true;
                            } else {
                                errorsList.add(ErrorsEnum.NULL_RESPONSE);
                                throw new Exception("Display massage response is null");
                            }
                        }
                        else{
                            throw new Exception("Your massage is null, please check it.");
                        }
                    }
                    else{
                        errorsList.add(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND);
                        throw new Exception("Pinpad not found");
                    }
                }
                else {
                    errorsList.add(ErrorsEnum.USERMODEL_NOT_FOUND);
                    throw new Exception("Erro in your session, call StoneStart.init. UserModel not found.");
                }
            }
            else {
                errorsList.add(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND);
                throw new Exception("Your pinpad is null, check your connection with him");
            }
        } catch (Exception e) {
            // GENERIC_ERROR is added on every failure, after any specific error already listed, so
            // a null reply leaves both entries.
            this.errorsList.add(ErrorsEnum.GENERIC_ERROR);
            Logger.saveStackTrace(getContext(), e);
            // The pinpad is dropped after a failure unless the message is null, a missing user was
            // reported, or no pinpad is registered.
            if(messageToShow != null && !errorsList.contains(ErrorsEnum.USERMODEL_NOT_FOUND) && GlobalInformations.getPinpadListSize() != null && GlobalInformations.getPinpadListSize() > 0) {
                GlobalInformations.removePinpadAtIndex(pinpadObject);
            }
        }
        // Always null; the result is read from success and errorsList.
        return null;
    }

}
