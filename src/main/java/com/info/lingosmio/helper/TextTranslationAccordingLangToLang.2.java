package com.info.lingosmio.helper;

import java.util.HashMap;

/**
 * Holds the interface text tables used for translation. Each table maps a message name to its
 * display string for one language.
 */
public class TextTranslationAccordingLangToLang
{
    /**
     * Builds the table of Portuguese interface texts, keyed by message name, and returns it.
     */
    private HashMap<String, String> getPortugueseText()
    {
        // Each call builds a new map, so a caller that changes its copy does not affect what later
        // calls return. Keys are matched exactly, including case, spaces and punctuation. Lookups
        // such as "Correct Answer is" or "you Scored" must use that exact key text. Where a key is
        // put more than once, the last put decides the value.
        HashMap<String, String> hmap_learnLang  = new HashMap<String, String>();
        // Leading and trailing spaces are part of several values, such as "A partir de " and "Para
        // ". Trimming them would change how the text joins with whatever is placed next to it.
        hmap_learnLang.put("from", "A partir de ");
        hmap_learnLang.put("to", "Para ");
        hmap_learnLang.put("email_exists", "Email Já Existe");
        hmap_learnLang.put("test", "Teste ");
        hmap_learnLang.put("submit", "Enviar");
        hmap_learnLang.put("why_premium", "Por que Premium?");
        hmap_learnLang.put("why_premium_title1", "Aulas particulares em tempo real pelo Skype.");
        hmap_learnLang.put("why_premium_title2", " Agende aulas particulares com nossos professores experientes e certificados, de acordo com o que é mais conveniente para você.");
        hmap_learnLang.put("why_premium_title3", " Obtenha acesso ao conteúdo completo do curso do LingosMio.");
        hmap_learnLang.put("why_premium_title4", "Ao completar cada nível, ganhe um certificado oficial do LingosMio.");
        hmap_learnLang.put("see_how_it_works", "Entendeu como funciona?");
        hmap_learnLang.put("lang_learn_school", "LingosMio: a escola de aprendizagem de idiomas");
        hmap_learnLang.put("learn_school_desc1", "Estude os capítulos no LingosMio quando você tiver tempo.");
        hmap_learnLang.put("learn_school_desc2", "Tem dúvidas? Quer praticar o que você aprendeu? Agende uma aula particular com um professor do LingosMio experiente e certificado.");
        hmap_learnLang.put("learn_school_desc3", "O professor tem acesso a todos seus registros de aprendizado, incluindo os erros que você cometeu nos seus testes. Assim, ele é capaz de tornar seu aprendizado realmente efetivo.");
        hmap_learnLang.put("pricing", "Preços");
        hmap_learnLang.put("half_hour_trial_class", "Obtenha acesso ao curso completo do LingosMio e a meia hora gratuita de aula experimental com nosso especialista.");
        hmap_learnLang.put("Access_to_full_course", "Acesso ao Curso Completo");
        hmap_learnLang.put("half_hour_free_class", "Meia hora gratuita de aula particular com nosso especialista ");
        hmap_learnLang.put("get_access_private_teaching_class", "Obtenha acesso às aulas particulares junto com o curso do LingosMio.");
        hmap_learnLang.put("private_classes", "aulas particulares");
        hmap_learnLang.put("class_hour", "(1 aula= 1 hora) ");
        hmap_learnLang.put("study_anytime", "Estudar a qualquer hora em seu desktop ou seu android");
        // This value does not last. The "contact_us" put further down replaces it, so the finished
        // map returns "Contacto" for this key.
        hmap_learnLang.put("contact_us", "Se você tiver alguma dúvida, entre em contato conosco através do ");
        hmap_learnLang.put("have_doubt", "Tem dúvidas?");
        hmap_learnLang.put("support", "Suporte");
        hmap_learnLang.put("nativeLang", "Língua nativa :");
        hmap_learnLang.put("email_id", "Endereço de Email");
        hmap_learnLang.put("password", "Senha");
        hmap_learnLang.put("joined_lingosmio_at", "Se Juntou ao LingosMio em");
        hmap_learnLang.put("renew", "Renovar");
        hmap_learnLang.put("username", "Nome de Usuário");
        hmap_learnLang.put("name", "Nome");
        hmap_learnLang.put("country", "País");
        hmap_learnLang.put("Save", "Salvar");
        hmap_learnLang.put("get_premium", "Obter Premium");
        hmap_learnLang.put("ErrorMsg_password_invalid", "A senha deve ter no mínimo 4 caracteres.");
        hmap_learnLang.put("select_country", "Escolher País");
        hmap_learnLang.put("sale", "Saldo");
        hmap_learnLang.put("you_save", "Você Salva");
        hmap_learnLang.put("share", "Compartilhar");
        hmap_learnLang.put("test_fillinblank_heading", "Escolha a tradução correta");
        hmap_learnLang.put("dont_want_to_pay", "Não quer pagar? ");
        hmap_learnLang.put("guest_book_alert", "Por favor, registre antes de reservar uma classe.");
        hmap_learnLang.put("guest_pay_alert", "Por favor, registre antes de pagar");
        hmap_learnLang.put("tot_coins", "Total de ‘coins’");
        hmap_learnLang.put("refresh", "Atualizar");
        hmap_learnLang.put("activate", "Ativar");
        hmap_learnLang.put("days_access", "Dia de acesso");
        hmap_learnLang.put("earn_coins", "Ganhe ‘coins’");
        hmap_learnLang.put("coins", "coins");
        hmap_learnLang.put("reigster", "Inscreva-se agora");
        hmap_learnLang.put("cancle", "Cancelar");
        hmap_learnLang.put("Sorry_dont_have_enough_coins", "Desculpe, você não tem 'coins' suficientes");
        hmap_learnLang.put("tapjoy_support_msg", "Às vezes, 'coins' não pode atualizar imediatamente. Se suas 'coins' não são actualizadas depois de algum tempo entre em contato ");
        hmap_learnLang.put("tapjoy", "Tapjoy");
        hmap_learnLang.put("NoInternet", "Sem conexão à Internet");
        hmap_learnLang.put("Please_wait", "Aguarde por favor");
        hmap_learnLang.put("please_try_again", "Por favor, tente novamente");
        hmap_learnLang.put("please_check_internet", "Por favor, verifique sua conexão com a internet");
        hmap_learnLang.put("welcome", "Bem-vindo");
        hmap_learnLang.put("premium_member", "Membro Premium");
        hmap_learnLang.put("subscription_for", "[Assinatura para");
        hmap_learnLang.put("subscription_end_msg", "O acesso aos recursos premium termina em");
        hmap_learnLang.put("days", "dias");
        hmap_learnLang.put("wrong_ans_fill_up_msg", "Desculpe esta resposta não está correta.");
        hmap_learnLang.put("start", "Começar");
        hmap_learnLang.put("download_chapters", "Baixar");
        hmap_learnLang.put("downloading", "Baixando");
        hmap_learnLang.put("Already_download", "Baixar já está em processo");
        // The keys from here to "Test yourself" are the English display phrases themselves, not
        // underscore names. Lookups have to pass the phrase exactly as written here.
        hmap_learnLang.put("Correct Answer is", "Resposta Correta:");
        hmap_learnLang.put("Bravo! That's correct!", " Bravo! Está correto! ");
        hmap_learnLang.put("Close", "Fechar");
        hmap_learnLang.put("Check Answer", "Verificar Resposta");
        hmap_learnLang.put("test_jumbleword_heading", "Organize as palavras na ordem correta clicando nelas.");
        hmap_learnLang.put("test_fill_in_the_blanks_heading", "Preencha os espaços. ");
        hmap_learnLang.put("you Scored", "Você pontuou ");
        hmap_learnLang.put("Test yourself", "Teste-se!");
        hmap_learnLang.put("Chapter", "Capítulo ");
        hmap_learnLang.put("Skip", "Pular");
        hmap_learnLang.put("invite_friends", "Convidar Amigos");
        hmap_learnLang.put("invite_header1", "Convide seus amigos para ganhar acesso completo ao curso, incluindo os testes e capítulos avançados.");
        hmap_learnLang.put("invite_header2", "Para cada 3 amigos que se cadastrarem, você ganha 1 semana de acesso gratuito ao curso completo! ");
        hmap_learnLang.put("friends_email", "Email do Amigo");
        hmap_learnLang.put("send_invitation", "Enviar Convite");
        hmap_learnLang.put("valid_emailid", "Por favor insira um email válido");
        hmap_learnLang.put("invite_success_msg", "Seu convite foi enviado! ");
        hmap_learnLang.put("title_dashboard", "   Curso de Inglês");
        hmap_learnLang.put("your_score", "Você pontuou");
        hmap_learnLang.put("on", "em");
        hmap_learnLang.put("multi_choice", "Múltipla Escolha");
        hmap_learnLang.put("fill_in_the_blanks", "Preencha os espaços");
        hmap_learnLang.put("arrange_thew_ords", "Organize as palavras");
        hmap_learnLang.put("written_translation", "Tradução escrita");
        hmap_learnLang.put("voice_translation", "Tradução falada");
        hmap_learnLang.put("number", "Não.");
        hmap_learnLang.put("question", "Questão");
        hmap_learnLang.put("right_answer", "Resposta correta");
        hmap_learnLang.put("your_answer", "Sua resposta");
        hmap_learnLang.put("answer", "Resposta");
        hmap_learnLang.put("check_your_detailed_scorecard", "Veja seu boletim detalhado");
        hmap_learnLang.put("save_result", "Salvar o resultado");

        hmap_learnLang.put("result_saved_success", "Resultado salvo com sucesso");
        // These values hold HTML character entities such as &ecirc; instead of the accented
        // letters. They show as intended only where the text is rendered as HTML; elsewhere the
        // entity text appears literally. Other entries use the accented characters directly.
        hmap_learnLang.put("congrates_msg_1", "Com certeza voc&ecirc; pode ir melhor!");
        hmap_learnLang.put("congrates_msg_2", "Continue tentando, voc&ecirc; vai chegar l&aacute; !");
        hmap_learnLang.put("congrates_msg_3", "Nada mau, você est&aacute; conseguindo.");
        hmap_learnLang.put("congrates_msg_4", "Muito bem!");
        hmap_learnLang.put("congrates_msg_5", "Excelente!");
        // The two literals join into one value with two spaces before "o mestre!", because the
        // first part ends with a space and the second starts with one.
        hmap_learnLang.put("congrates_msg_6", "Perfeito! voc&ecirc; &egrave; " +
                " o mestre!");
        // "start" and "download_chapters" were already put with these same values. Putting them
        // again leaves the map unchanged, so either pair of lines can be edited only if both stay
        // in step. Otherwise the later one wins.
        hmap_learnLang.put("start", "Começar");
        hmap_learnLang.put("download_chapters", "Baixar");
        hmap_learnLang.put("click_microphone", "Clique no microfone para come&ccedil;ar a gravar e depois para parar");
        hmap_learnLang.put("speak_louder", "Por favor ,Fale um pouco mais alto");
        hmap_learnLang.put("finish", "Fechar");
        hmap_learnLang.put("exit_confirmation_message", "Você tem certeza que quer sair?");
        hmap_learnLang.put("yes", "Sim");
        hmap_learnLang.put("no", "Não");

        hmap_learnLang.put("ok", "Ok");
        // Same key and value as the earlier "cancle" entry. The map still holds a single "cancle"
        // entry.
        hmap_learnLang.put("cancle", "Cancelar");
        hmap_learnLang.put("title_premium", "Faça upgrade para Premium para desbloquear todas as funções:");
        hmap_learnLang.put("title_premium_point1", "Obtenha acesso aos capítulos avançados");
        hmap_learnLang.put("title_premium_point2", "Teste seus conhecimentos ao final de cada capítulo");
        hmap_learnLang.put("title_premium_point3", "Acompanhe seu progresso");
        hmap_learnLang.put("title_premium_point4", "Tire suas dúvidas com nossos especialistas");
        hmap_learnLang.put("title_premium_point5", "Tenha suporte técnico especial");
        hmap_learnLang.put("Select", "Escolher");
        hmap_learnLang.put("Recommended", "Recomendado");
        hmap_learnLang.put("months", "Meses");
        // "months" and "months_a" are separate keys that currently map to the same text. Changing
        // one does not change the other.
        hmap_learnLang.put("months_a", "Meses");
        hmap_learnLang.put("month", "Mês");
        hmap_learnLang.put("charged_every", "Cobrado a cada");
        hmap_learnLang.put("charged_every_1month_port", "(Cobrado mensalmente)");
        hmap_learnLang.put("tapjoy_earn_coin", "Ganhe “coins” para desbloquear as funções premium");
        hmap_learnLang.put("tapjoy_1_coin", "1 “coin” = 1 dia depremium");
        hmap_learnLang.put("payment_success", "Parabéns! Seu pagamento foi realizado com sucesso. Você acaba de desbloquear todas as funções premium no LingosMio.");
        hmap_learnLang.put("payment_fail", "Desculpe, seu pagamento não foi efetuado. Por favor, tente novamente.");
        hmap_learnLang.put("payment_already_done","Você já comprou esta assinatura.");
        // This put replaces the earlier, longer "contact_us" text. Any screen that reads
        // "contact_us" gets this shorter value.
        hmap_learnLang.put("contact_us", "Contacto");
        hmap_learnLang.put("subject", "tema");
        hmap_learnLang.put("send_msg", "Enviar mensaje");
        hmap_learnLang.put("comment", "Comentário");
        hmap_learnLang.put("error_sending", "Hubo un error al enviar ese mensaje, por favor int&eacute;ntalo de nuevo");
        hmap_learnLang.put("contact_sent_successful", "Sua mensagem foi enviada com sucesso.");
        return  hmap_learnLang;

    }

}
